package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import androidx.lifecycle.o0_2

import com.elvalio.itelmobiledialer.base.BaseViewModel

class SelfieCaptureViewModel : BaseViewModel() {
    private val txtStatusField by lazy { o0_2<String>("") }
    /**
     * Read-only view of the private field; every read returns the same instance.
     */
    val txtStatus: o0_2<String> get() = txtStatusField
    /**
     * These flags start as false.
     */
    val eyeBlinkLayoutVisibility by lazy { o0_2<Boolean>(false) }
    val pictureVisibility by lazy { o0_2<Boolean>(false) }
    val retakeOptionsVisibility by lazy { o0_2<Boolean>(false) }

}
