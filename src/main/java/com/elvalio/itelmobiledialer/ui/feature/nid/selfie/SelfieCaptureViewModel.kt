/*
 * Holds the selfie screen's status text and three visibility flags as LiveData, all starting empty
 * or false.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import androidx.lifecycle.MutableLiveData

import com.elvalio.itelmobiledialer.base.BaseViewModel

class SelfieCaptureViewModel : BaseViewModel() {
    private val txtStatusField by lazy { MutableLiveData<String>("") }
    /**
     * Returns the same private instance, so writes made through txtStatus reach every observer of
     * it.
     */
    val txtStatus: MutableLiveData<String> get() = txtStatusField
    val eyeBlinkLayoutVisibility by lazy { MutableLiveData<Boolean>(false) }
    val pictureVisibility by lazy { MutableLiveData<Boolean>(false) }
    val retakeOptionsVisibility by lazy { MutableLiveData<Boolean>(false) }

}
