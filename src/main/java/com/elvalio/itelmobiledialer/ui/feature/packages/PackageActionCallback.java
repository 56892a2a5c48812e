/*
 * Routes the result of a package share or subscribe API request back to the package screen. The
 * constructor chosen sets callbackType, and onSuccess and onFailed switch on it. Each path logs
 * the response and calls onPackageBought on the listener with the response text and a success
 * flag. A successful subscribe also asks the view model to reload the packages. The share success
 * path and both failure paths hide the progress bar by posting FALSE.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import callback.ApiCallback;
import timber.log.Timber;

public final class PackageActionCallback implements ApiCallback {
    // 0 for the share request, 1 for the subscribe request
    public final int callbackType;
    public final PackageViewModel viewModel;
    public final PackageActionListener listener;

    /**
     * Argument order alone selects the request type: view model first gives 1 (subscribe).
     */
    public PackageActionCallback(PackageViewModel packageViewModel, PackageActionListener packageActionListener) {
        this.callbackType = 1;
        this.viewModel = packageViewModel;
        this.listener = packageActionListener;
    }

    /**
     * Listener first gives 0 (share).
     */
    public PackageActionCallback(PackageActionListener packageActionListener, PackageViewModel packageViewModel) {
        this.callbackType = 0;
        this.listener = packageActionListener;
        this.viewModel = packageViewModel;
    }

    public final void onSuccess(String str) {
        // Any callbackType other than 0 takes the default, subscribe, branch.
        switch (this.callbackType) {
            case 0:
                Timber.Forest.d("sharePackageNow response: " + str, new Object[0]);
                ((PackageListenerImpl) this.listener).onPackageBought(str, true);
                // postValue queues the update onto the main thread, so this works on whichever
                // thread the API calls back.
                this.viewModel.getPrgBarVisibility().postValue(Boolean.FALSE);
                return;
            default:
                Timber.Forest.d("subscribePackageNow response: " + str, new Object[0]);
                // The list reloads before the listener is told, so the listener runs after the
                // refresh has been requested.
                this.viewModel.reloadPackages();
                ((PackageListenerImpl) this.listener).onPackageBought(str, true);
                return;
        }
    }

    /**
     * The listener must be a PackageListenerImpl, or the casts below throw ClassCastException.
     */
    public final void onFailed(String str) {
        switch (this.callbackType) {
            case 0:
                Timber.Forest.d("sharePackageNow error: " + str, new Object[0]);
                ((PackageListenerImpl) this.listener).onPackageBought(str, false);
                this.viewModel.getPrgBarVisibility().postValue(Boolean.FALSE);
                return;
            default:
                Timber.Forest.d("subscribePackageNow error: " + str, new Object[0]);
                ((PackageListenerImpl) this.listener).onPackageBought(str, false);
                this.viewModel.getPrgBarVisibility().postValue(Boolean.FALSE);
                return;
        }
    }
}
