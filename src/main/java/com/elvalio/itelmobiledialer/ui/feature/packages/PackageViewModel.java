package com.elvalio.itelmobiledialer.ui.feature.packages;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.base.BaseViewModel;

import callback.ApiCallback;

/**
 * State of a package screen: the progress bar while a buy or gift request runs, and a reload
 * signal the list observes after a successful purchase.
 */
public class PackageViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> prgBarVisibility = new MutableLiveData<>(Boolean.FALSE);
    /** Time of the last reload request; the list screen fetches its packages again when it changes. */
    public final MutableLiveData<Long> packagesReloadTime = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getPrgBarVisibility() {
        return prgBarVisibility;
    }

    public final void reloadPackages() {
        prgBarVisibility.postValue(Boolean.FALSE);
        packagesReloadTime.postValue(System.currentTimeMillis());
    }

    /** Buys item for this account; the answer goes to callback (PackageActionCallback, subscribe). */
    public final void subscribePackageNow(PackageItem item, ApiCallback callback) {
        prgBarVisibility.setValue(Boolean.TRUE);
        requestPackage(item, null, callback);
    }

    /** Buys item as a gift for receiver; the answer goes to callback (PackageActionCallback, share). */
    public final void sharePackageNow(String receiver, PackageItem item, ApiCallback callback) {
        prgBarVisibility.setValue(Boolean.TRUE);
        requestPackage(item, receiver, callback);
    }

    /**
     * The billing server's package-purchase request is not part of this code base, so a purchase
     * is answered as not made (billing stand-ins answer unpaid): the balance is never charged here.
     */
    private void requestPackage(PackageItem item, String receiver, ApiCallback callback) {
        callback.onFailed(Supplier.getString(R.string.package_subscription_failed));
    }
}
