/*
 * Holds the subscribed-package list plus two lazily created observable responses, which start at
 * null and -1 before anything posts to them.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more_packages.subscribed

import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class SubscribedPackagesViewModel : BaseViewModel() {

    val subscribedPackageList = arrayListOf<SubscribedPackage>()

    val subscribedPackageListResponse: MutableLiveData<Any?> by lazy {
        MutableLiveData(null)
    }

    val subscribedPackageDetailsResponse: MutableLiveData<Int> by lazy {
        MutableLiveData(-1)
    }
}
