/*
 * Base screen for package lists. onCreate gets the view model and builds one listener from it,
 * then two adapters that share that listener: one for purchase offers and one for usage.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.base.BaseActivity;

public abstract class PackageListActivity extends BaseActivity {

    public PackageItemAdapter usageAdapter;
    public PackageItemAdapter purchaseAdapter;

    public PackageViewModel viewModel;

    public final PackageViewModel getViewModel() {
        return this.viewModel;
    }

    public final PackageActionListener getPackageListener() {
        return this.packageListener;
    }

    public PackageActionListener packageListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(PackageViewModel.class);

        // Subclasses must call super.onCreate before touching the adapters or the listener, which
        // are null until then.
        packageListener = new PackageListenerImpl(this, viewModel);
        purchaseAdapter = new PackageItemAdapter(this, packageListener, false);
        usageAdapter = new PackageItemAdapter(this, packageListener, true);
    }
}
