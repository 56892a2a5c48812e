/*
 * Shows one row per Country in the rates RecyclerView. onCreateViewHolder inflates rate_list_item
 * and checks each required child view by id, throwing a NullPointerException that names the first
 * one missing. The views it finds go into a RateListItemBinding wrapped in a RateViewHolder that
 * points back to this adapter. onBindViewHolder fills in the country name and the optional flag,
 * and attaches the row's click handlers.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;
import com.google.android.material.datepicker.t_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.solnetro.base.util.Country;

import databinding.RateListItemBinding;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import util.RatioUtils;

public final class RatesAdapter extends RecyclerView.Adapter {
    /**
     * Not final, and the holders read it through their adapter reference, so replacing this list
     * changes both the count and what gets bound.
     */
    public ArrayList countries;
    public final RateClickListener listener;
    public final Activity activity;

    public RatesAdapter(ArrayList arrayList, RateClickListener rateClickListener, FragmentActivity activity2) {
        this.countries = arrayList;
        this.listener = rateClickListener;
        this.activity = activity2;
    }

    public final int getItemCount() {
        return this.countries.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RateViewHolder rateViewHolder = (RateViewHolder) viewHolder;
        // Reads through the holder's adapter, which is this adapter as set in onCreateViewHolder.
        Country country = (Country) rateViewHolder.adapter.countries.get(i);
        RateListItemBinding binding = rateViewHolder.binding;
        binding.tvCountryName.setText(CountryNames.displayName(country));
        ShapeableImageView flagView = binding.ivFlagIcon;
        // Visibility is set in both branches because a recycled row keeps its previous state.
        if (RatioUtils.primaryFlag) {
            flagView.setImageResource(country.flagDrawableId);
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }
        // One dispatcher (code 5) serves both the row and the drop-down button, so tapping either
        // runs the same action for this holder and country.
        ClickDispatcher clickDispatcher = new ClickDispatcher(5, rateViewHolder, country);
        binding.rootView.setOnClickListener(clickDispatcher);
        binding.dropDownBtn.setOnClickListener(clickDispatcher);
        // The draw-up button gets its own listener, separate from the dispatcher above.
        binding.drawUp.setOnClickListener(new t_2(rateViewHolder, 11));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rate_list_item, viewGroup, false);
        // Always holds the id currently being checked, so after a break it names the view that was
        // missing.
        int missingId;
        // Looks up every required child view; the first one not found is reported
        bind:
        {
            missingId = R.id.countryInfoHolder;
            // Some views, like this one, are only checked for presence and are not passed to the
            // binding, yet a missing one still fails creation.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.countryInfoHolder) == null) {
                break bind;
            }
            missingId = R.id.drawUp;
            Button drawUp = (Button) ViewBindings.findChildViewById(view, R.id.drawUp);
            if (drawUp == null) {
                break bind;
            }
            missingId = R.id.dropDownBtn;
            Button dropDownBtn = (Button) ViewBindings.findChildViewById(view, R.id.dropDownBtn);
            if (dropDownBtn == null) {
                break bind;
            }
            missingId = R.id.fullThinHorizontalLIneDarker;
            if (ViewBindings.findChildViewById(view, R.id.fullThinHorizontalLIneDarker) == null) {
                break bind;
            }
            missingId = R.id.imMessage;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.imMessage) == null) {
                break bind;
            }
            missingId = R.id.iuahdpiufbhpaisdfubpiuadf;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iuahdpiufbhpaisdfubpiuadf) == null) {
                break bind;
            }
            missingId = R.id.ivExpandCollapseIcon;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivExpandCollapseIcon) == null) {
                break bind;
            }
            missingId = R.id.ivFlagIcon;
            ShapeableImageView ivFlagIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivFlagIcon);
            if (ivFlagIcon == null) {
                break bind;
            }
            missingId = R.id.jadfoaaijdsfuiawheif;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.jadfoaaijdsfuiawheif) == null) {
                break bind;
            }
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) {
                break bind;
            }
            missingId = R.id.rateHolder;
            LinearLayout rateHolder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rateHolder);
            if (rateHolder == null) {
                break bind;
            }
            missingId = R.id.sublist;
            RecyclerView sublist = (RecyclerView) ViewBindings.findChildViewById(view, R.id.sublist);
            if (sublist == null) {
                break bind;
            }
            missingId = R.id.tvCountryName;
            TextView tvCountryName = (TextView) ViewBindings.findChildViewById(view, R.id.tvCountryName);
            if (tvCountryName == null) {
                break bind;
            }
            missingId = R.id.tvMessageRate;
            TextView tvMessageRate = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessageRate);
            if (tvMessageRate == null) {
                break bind;
            }
            missingId = R.id.tvMobileCallRate;
            TextView tvMobileCallRate = (TextView) ViewBindings.findChildViewById(view, R.id.tvMobileCallRate);
            if (tvMobileCallRate == null) {
                break bind;
            }
            missingId = R.id.tvPhoneCallRate;
            TextView tvPhoneCallRate = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhoneCallRate);
            if (tvPhoneCallRate == null) {
                break bind;
            }
            // The row's root must be a ConstraintLayout, or this cast throws a ClassCastException.
            RateListItemBinding binding = new RateListItemBinding((ConstraintLayout) view, drawUp, dropDownBtn,
                    ivFlagIcon, progressBar, rateHolder, sublist, tvCountryName, tvMessageRate, tvMobileCallRate,
                    tvPhoneCallRate);
            return new RateViewHolder(this, binding);
        }
        // Reached only through a break; getResourceName gives the full "package:id/name" form for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final int getItemViewType(int i) {
        // Each position is its own view type, so a recycled view is reused only for the same
        // position.
        return i;
    }
}
