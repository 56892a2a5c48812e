package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActionListener;

/**
 * Binding of purchase_package_item: one package row with its logo, name, value and validity texts
 * and two buttons (first: buy, second: gift).
 */
public abstract class PackageItemBinding extends ViewDataBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final ImageView logo;
    public final TextView packageValueText;
    public final TextView packageNameText;
    public final TextView validityPeriodText;

    protected PackageItem item;
    protected PackageActionListener listener;
    protected boolean showFirstButton;
    protected boolean showSecondButton;
    protected boolean isExpanded;

    protected PackageItemBinding(Object bindingComponent, View root, MaterialButton firstButton,
                                 MaterialButton secondButton, ImageView logo, TextView packageValueText,
                                 TextView packageNameText, TextView validityPeriodText) {
        super((DataBindingComponent) bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.logo = logo;
        this.packageValueText = packageValueText;
        this.packageNameText = packageNameText;
        this.validityPeriodText = validityPeriodText;
    }

    public PackageItem getItem() {
        return item;
    }

    public PackageActionListener getListener() {
        return listener;
    }

    public abstract void setItem(PackageItem item);

    public abstract void setListener(PackageActionListener listener);

    public abstract void setShowFirstButton(boolean showFirstButton);

    public abstract void setShowSecondButton(boolean showSecondButton);

    /** A row to buy from shows both buttons (buy, gift); a usage row shows neither. */
    public void setIsPurchase(boolean isPurchase) {
        setShowFirstButton(isPurchase);
        setShowSecondButton(isPurchase);
    }

    /** Whether the row is opened out; the row's views don't depend on it. */
    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean getIsExpanded() {
        return isExpanded;
    }
}
