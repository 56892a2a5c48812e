/*
 * Holds package lists and a lazy response LiveData, and creates a PackageCallbacks bound to this
 * view model during construction.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more_packages.available

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.base.BaseViewModel

class PurchasePackagesViewModel(
) : BaseViewModel() {
    val packages = arrayListOf<Any>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var purchasablePackages: ArrayList<Any>
    private val packageItems = ArrayList<Any>()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view model.
     */
    private val handler = Handler()
    val availablePackagesResponse = lazy {
        MutableLiveData<Any?>(null)
    }
    /**
     * Initializers run in declaration order, so the fields above already exist when this receives
     * the instance.
     */
    val packageCallbacks = PackageCallbacks(this)
}
