package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber

/**
 * State of the popular out-call packages screen: the country whose packages it is for, whether
 * the country picker shows, and whether packages are being loaded.
 */
class PopularOutCallPackageViewModel : ViewModel() {

    /** The picker shows until a country is picked (CountryChangeDispatcher mode 4 hides it). */
    val countryPickerVisible = MutableLiveData(true)

    /** Calling code (no plus sign) of the country the packages are for; unset until one is picked. */
    val countryCode = MutableLiveData<String>()

    /** True while the packages of [countryCode] are being loaded. */
    val loading = MutableLiveData(false)

    /**
     * Loads the packages of the country with [countryCode]. Without [reload] the same country is
     * not loaded twice.
     */
    fun loadPackages(countryCode: String, reload: Boolean) {
        if (!reload && countryCode == this.countryCode.value) {
            return
        }
        this.countryCode.value = countryCode
        loading.value = true
        // The repo holds no out-call package request (no route, reply model or API class for it),
        // so there is nothing to fetch: the load ends here with no packages.
        Timber.w("loadPackages %s: no out-call package source", countryCode)
        loading.value = false
    }
}
