package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvalio.api.fileApi.ApiClient
import com.elvalio.api.fileApi.DataCallback
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.solnetro.base.data.api.roaming.PackageItem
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

    /** The packages of [countryCode] once loaded (empty when it has none or the request failed). */
    val packages = MutableLiveData<List<PackageItem>>()

    /** The lines that describe each package of [packages]. */
    val details = HashMap<PackageItem, List<String>>()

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
        // The billing server's out-call packages of the country (api/v2/outCallPackage.jsp):
        // {"packages":[...]}, each a PackageItem with the "details" lines that describe it.
        ApiClient.fetchData("/api/v2/outCallPackage.jsp", hashMapOf("countryCode" to countryCode), object : DataCallback {
            override fun onSuccess(response: String) {
                val loaded = ArrayList<PackageItem>()
                details.clear()
                try {
                    JsonParser.parseString(response).asJsonObject.getAsJsonArray("packages")?.forEach { entry ->
                        val item = Gson().fromJson(entry, PackageItem::class.java)
                        details[item] = entry.asJsonObject.getAsJsonArray("details")?.map { it.asString }.orEmpty()
                        loaded.add(item)
                    }
                } catch (e: RuntimeException) {
                    Timber.w(e, "out-call packages of %s unreadable", countryCode)
                }
                packages.value = loaded
                loading.value = false
            }

            override fun onFailed(error: String) {
                Timber.w("out-call packages of %s: %s", countryCode, error)
                packages.value = emptyList()
                loading.value = false
            }
        })
    }
}
