package com.elvalio.itelmobiledialer.ui.fragment.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.signup.SignupHelper

class SettingsViewModel : ViewModel() {
    val isEnablePushNotification by lazy { MutableLiveData(false) }
    val isEnableAdditionalSettings by lazy { MutableLiveData(false) }
    val checkedDeleteOnShare by lazy { MutableLiveData(false) }

    val textValue = MutableLiveData("")
    /**
     * The initial value is read from SignupHelper.defaultEnabled once, when this ViewModel is
     * constructed.
     */
    val booleanValue = MutableLiveData(SignupHelper.defaultEnabled)
}
