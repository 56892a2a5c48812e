/*
 * Holds the views of one rate row exactly as the caller supplies them; unlike the other view
 * bindings here it has no inflate or bind, so whoever creates it must find each view first.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of a rate row (rate_list_item): the country line with its flag and the expand and
 * collapse buttons, and the rates part (progress, the three rate texts and the package sublist).
 */
public final class RateListItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final Button drawUp;
    public final Button dropDownBtn;
    public final ShapeableImageView ivFlagIcon;
    public final ProgressBar progressBar;
    public final LinearLayout rateHolder;
    public final RecyclerView sublist;
    public final TextView tvCountryName;
    public final TextView tvMessageRate;
    public final TextView tvMobileCallRate;
    public final TextView tvPhoneCallRate;

    /**
     * Four TextViews and two Buttons share a type, so the compiler cannot catch swapped arguments;
     * pass them in the listed order, or one rate field could end up holding another rate's view.
     */
    public RateListItemBinding(ConstraintLayout rootView, Button drawUp, Button dropDownBtn,
                               ShapeableImageView ivFlagIcon, ProgressBar progressBar, LinearLayout rateHolder,
                               RecyclerView sublist, TextView tvCountryName, TextView tvMessageRate,
                               TextView tvMobileCallRate, TextView tvPhoneCallRate) {
        this.rootView = rootView;
        this.drawUp = drawUp;
        this.dropDownBtn = dropDownBtn;
        this.ivFlagIcon = ivFlagIcon;
        this.progressBar = progressBar;
        this.rateHolder = rateHolder;
        this.sublist = sublist;
        this.tvCountryName = tvCountryName;
        this.tvMessageRate = tvMessageRate;
        this.tvMobileCallRate = tvMobileCallRate;
        this.tvPhoneCallRate = tvPhoneCallRate;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ConstraintLayout root is returned as a plain View, as ViewBinding requires.
        return rootView;
    }
}
