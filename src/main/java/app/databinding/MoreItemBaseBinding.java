/*
 * Declares the views and the MoreItem variable of one cell on the More page. Subclasses supply
 * setMoreItem, and inflate is how a caller gets a bound instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;
import com.nurutalk.app.R;

/**
 * Binding of item_more_layout, one cell of the More page: the option's icon and title.
 */
public abstract class MoreItemBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public MoreItem moreItem;

    protected MoreItemBaseBinding(Object bindingComponent, View root, ImageView icon, ConstraintLayout rootLayout, TextView titleText) {
        // No observable slots, so nothing in the item is watched for changes.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setMoreItem(MoreItem moreItem);

    /**
     * Inflates item_more_layout with no binding component and returns the binding that data
     * binding creates for that layout; attachToRoot decides whether the view is added to root.
     */
    public static MoreItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_more_layout, root, attachToRoot, null);
    }
}
