package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the screen that forwards roaming calls to an external number. */
class ForwardExternalViewModel : ViewModel() {

    /** Calling code (no plus sign) of the external number's country, as picked on the screen. */
    val countryCode = MutableLiveData<String>()
}
