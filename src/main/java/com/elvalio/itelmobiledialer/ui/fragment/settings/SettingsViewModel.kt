package com.elvalio.itelmobiledialer.ui.fragment.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.signup.SignupHelper

class SettingsViewModel : ViewModel() {
    val isEnablePushNotification by lazy { MutableLiveData(false) }
    val isEnableAdditionalSettings by lazy { MutableLiveData(false) }
    val checkedDeleteOnShare by lazy { MutableLiveData(false) }
    /** Whether the system lets the app post notifications; the fragment sets it on binding. */
    val isNotificationEnabled = lazy { MutableLiveData(false) }
    /** Whether the device has an auto-start manager the user should allow the app in. */
    val isAutoStartAllowed = lazy { MutableLiveData(false) }

    val textValue = MutableLiveData("")
    /**
     * The initial value is read from SignupHelper.defaultEnabled once, when this ViewModel is
     * constructed.
     */
    val booleanValue = MutableLiveData(SignupHelper.defaultEnabled)
}
