package com.elvalio.itelmobiledialer.ui.fragment.more_packages.available;

import callback.ApiCallback;

/**
 * The answer to the available-packages request of the purchase screen: posted, parsed by the
 * observer, to the view model's availablePackagesResponse, whether it is a list or an error.
 */
public final class PackageCallbacks implements ApiCallback {

    private final PurchasePackagesViewModel viewModel;

    public PackageCallbacks(PurchasePackagesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String response) {
        viewModel.getAvailablePackagesResponse().getValue().postValue(response);
    }

    @Override
    public void onFailed(String error) {
        viewModel.getAvailablePackagesResponse().getValue().postValue(error);
    }
}
