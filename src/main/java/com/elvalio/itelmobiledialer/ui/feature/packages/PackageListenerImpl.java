/*
 * Answers package row actions for a PackageListActivity. A click compares the view model's balance
 * with the package price and either asks for purchase confirmation in a dialog or shows an
 * insufficient-balance alert. onPackageBought shows a success alert or a failure alert.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;

import java.util.Locale;

public final class PackageListenerImpl implements PackageActionListener {
    public final PackageViewModel viewModel;
    public final PackageListActivity activity;

    public PackageListenerImpl(PackageListActivity activity, PackageViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public void onPackageClick(final PackageItem item) {
        // Both values are strings parsed as doubles. Balance "10.00" with price "10" passes
        // because 10.0 >= 10.0, while "9.99" falls through to the alert. A null or non-numeric
        // value throws.
        if (Double.parseDouble(this.viewModel.balanceAmount) >= Double.parseDouble(item.getTotalPackageValue())) {
            // The package name fills the placeholder in purchase_package_description, formatted
            // with the device locale.
            String format = String.format(Locale.getDefault(), this.activity.getResources().getString(R.string.purchase_package_description), item.getPackageName());
            PackageListActivity activity = this.activity;
            activity.getDialogBuilder().setTitle(R.string.purchase_package).setMessage(format).setPositiveButton(R.string.ok, new permission.d_2(this, 2, this.activity, item)).setNegativeButton(R.string.cancel, new DismissDialogClickListener(9)).show();
            return;
        }
        String string = this.activity.getResources().getString(R.string.error_title);
        String string2 = this.activity.getResources().getString(R.string.insufficient_bal_for_package);
        this.activity.alert(string, string2);
    }

    public void onPackageBought(String response, boolean success) {
        String string;
        String string2;
        if (success) {
            String string3 = this.activity.getResources().getString(R.string.successful);
            string = this.activity.getResources().getString(R.string.package_subscription_successful);
            PackageListActivity packageListActivity = this.activity;
            string2 = packageListActivity.getResources().getString(R.string.ok);
            // Success uses the longer alert form: false, an ok label, a callback returning Unit,
            // an empty second label and another Unit callback, so closing the alert triggers
            // nothing further.
            packageListActivity.alert(string3, string, false, string2, () -> kotlin.Unit.INSTANCE, "", () -> kotlin.Unit.INSTANCE);
        } else {
            string = this.activity.getResources().getString(R.string.error_title);
            string2 = this.activity.getResources().getString(R.string.package_subscription_failed);
            this.activity.alert(string, string2);
        }
    }
}
