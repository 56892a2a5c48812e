/*
 * Binds one roaming package row: the item's name, value and validity period fill three text views,
 * two boolean variables toggle the two buttons, and a listener variable receives button clicks.
 * Each setter records a bit in dirtyFlags and requests a rebind; executeBindings later takes and
 * clears those bits under the object lock and refreshes only the views tied to the bits that were
 * set. Clicks go through two ClickCallback2 instances whose ids pick a branch in
 * _internalCallbackOnClick. One branch forwards the item to the listener; the other checks the
 * balance before asking for a receiver number in a dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.nurutalk.app.R;
import dialogs.DialogFactory;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActionListener;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListenerImpl;

import bindings.BindingAdapters;
import app.signup.DialogClickListener;
import callback.ClickCallback;
import callback.ClickCallback2;
import android.text.InputType;

public final class PackageItemBindingImpl extends PackageItemBinding implements ClickCallback {

    /**
     * Maps the logo view id to slot 6 of the bindings array, so mapBindings can find the logo by
     * id.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 is the item, 2 is showSecondButton, 4 is the listener, 8 is showFirstButton and 16 is
     * a full rebind; reads and writes of this field happen under the object lock.
     */
    public long dirtyFlags;

    public final ClickCallback2 firstClickCallback;

    public final ClickCallback2 secondClickCallback;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.logo, 6);
    }

    public PackageItemBindingImpl(final View view) {
        // Seven slots: slots 0 to 5 hold the root and the bound views, and slot 6 holds the logo
        // found through viewIds.
        this(view, mapBindings(null, view, 7, null, viewIds));
    }

    private PackageItemBindingImpl(final View view, final Object[] bindings) {
        super((Object) null, view, (MaterialButton) bindings[5], (MaterialButton) bindings[4], (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        // Clearing the tags once the views are mapped keeps the lookup tags from staying on the
        // views.
        this.firstButton.setTag((Object) null);
        this.secondButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.packageValueText.setTag((Object) null);
        this.packageNameText.setTag((Object) null);
        this.validityPeriodText.setTag((Object) null);
        this.setRootTag(view);
        // The ids are crossed: the first button's callback uses id 2 and the second button's uses
        // id 1, and each id selects the matching case in _internalCallbackOnClick.
        this.firstClickCallback = new ClickCallback2(this, 2);
        this.secondClickCallback = new ClickCallback2(this, 1);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches
        // both click callbacks.
        this.invalidateAll();
    }

    @Override
    public final void setItem(final PackageItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        // The item and listener are read when the click happens, not when the view is bound. This
        // means a listener set after binding still receives clicks.
        switch (n) {
            case 2: {
                final PackageItem item = this.item;
                final PackageActionListener listener = this.listener;
                if (listener != null) {
                    ((PackageListenerImpl) listener).onPackageClick(item);
                    break;
                }
                break;
            }
            case 1: {
                final PackageItem item = this.item;
                final PackageActionListener listener = this.listener;
                if (listener != null) {
                    final PackageListenerImpl listenerImpl = (PackageListenerImpl) listener;
                    // The balance is the view model's string parsed as a double and is compared
                    // with the item's total package value. For example, a balance of "12.5"
                    // against a total of "10" opens the dialog. An equal balance also passes,
                    // because the test is >=.
                    final double balance = Double.parseDouble(listenerImpl.viewModel.balanceAmount);
                    final String totalPackageValue = item.getTotalPackageValue();
                    final double packageValue = Double.parseDouble(totalPackageValue);
                    final PackageListActivity activity = listenerImpl.activity;
                    if (balance >= packageValue) {
                        // The layout params give full width and wrap-content height, with 24 start
                        // and end margins, a 16 top margin and no bottom margin, all read from
                        // dimension resources.
                        final ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        layoutParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.standard_24), activity.getResources().getDimensionPixelSize(R.dimen.standard_16), activity.getResources().getDimensionPixelSize(R.dimen.standard_24), 0);
                        final EditText phoneInputText = new EditText(activity);
                        phoneInputText.setLayoutParams(layoutParams);
                        // The number input type limits the receiver field to digits; the entered
                        // text, the activity, the listener and the item go to DialogClickListener
                        // when the user continues.
                        phoneInputText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        phoneInputText.setBackgroundResource(R.drawable.edit_text_background);
                        phoneInputText.setSingleLine();
                        final FrameLayout container = new FrameLayout(activity);
                        container.addView(phoneInputText);
                        // Because the dialog cannot be cancelled, the user must leave it through
                        // the continue or cancel button.
                        DialogFactory.getDialogBuilder(activity).setView(container).setTitle(activity.getString(R.string.enterReceiverNumber)).setMessage(activity.getString(R.string.enter_gift_number)).setPositiveButton(activity.getString(R.string.continue_button), new DialogClickListener(phoneInputText, activity, listenerImpl, item, 1)).setNegativeButton(activity.getString(R.string.cancel), new DismissDialogClickListener(10)).setCancelable(false).create().show();
                        break;
                    }
                    // When the balance is below the package value, an error alert is shown instead
                    // of the number dialog.
                    final String title = activity.getResources().getString(R.string.error_title);
                    final String message = activity.getResources().getString(R.string.insufficient_bal_for_package);
                    activity.alert(title, message);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        String packageValueInClientCurrency;
        String validityPeriodStr;
        String packageName;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PackageItem item = this.item;
        boolean showSecondButton = this.showSecondButton;
        boolean showFirstButton = this.showFirstButton;

        // Mask 17 covers the item bit and the full-rebind bit. The three texts are read only when
        // one of those is set; otherwise they stay null, and the setText block below is skipped
        // for them.
        if ((17L & dirtyFlags) == 0) {
            packageValueInClientCurrency = null;
            validityPeriodStr = null;
            packageName = null;

        } else if (item == null) {
            packageValueInClientCurrency = null;
            validityPeriodStr = null;
            packageName = null;

        } else {
            packageValueInClientCurrency = item.getPackageValueInClientCurrency();
            validityPeriodStr = item.getValidityPeriodStr();
            packageName = item.getPackageName();
        }
        // Only a full rebind attaches the click callbacks; after that the callbacks do not change.
        if ((dirtyFlags & 16L) != 0) {
            this.secondButton.setOnClickListener(this.secondClickCallback);
            this.firstButton.setOnClickListener(this.firstClickCallback);
        }
        // Mask 24 is showFirstButton or a full rebind; mask 18 below is showSecondButton or a full
        // rebind.
        if ((dirtyFlags & 24L) != 0) {
            BindingAdapters.setVisible(firstButton, showFirstButton);
        }
        if ((dirtyFlags & 18L) != 0) {
            BindingAdapters.setVisible(secondButton, showSecondButton);
        }
        // A null item sets all three texts to null, which empties the views instead of leaving the
        // previous row's text.
        if ((dirtyFlags & 17L) != 0) {
            TextViewBindingAdapter.setText(this.packageValueText, packageValueInClientCurrency);
            TextViewBindingAdapter.setText(this.packageNameText, packageName);
            TextViewBindingAdapter.setText(this.validityPeriodText, validityPeriodStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces every pending bit with the full-rebind bit, which covers all of the
            // masks that executeBindings checks.
            this.dirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No bound variable is observable, so there is no field change to react to.
        return false;
    }

    @Override
    public final void setListener(final PackageActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Each variable id here matches the id that its setter passes to notifyPropertyChanged. An
        // unknown id returns false so that the caller can tell the variable was not set.
        if (35 == n) {
            this.setItem((PackageItem)o);
        }
        else if (29 == n) {
            this.setShowSecondButton((Boolean)o);
        }
        else if (4 == n) {
            this.setListener((PackageActionListener)o);
        }
        else {
            if (23 != n) {
                return false;
            }
            // The value is cast to Boolean and then unboxed for the setter.
            this.setShowFirstButton((Boolean)o);
        }
        return true;
    }

    @Override
    public final void setShowFirstButton(final boolean showFirstButton) {
        this.showFirstButton = showFirstButton;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void setShowSecondButton(final boolean showSecondButton) {
        this.showSecondButton = showSecondButton;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
}
