/*
 * Holds the LiveData the login layout and LoginActivity bind to: text fields, backgrounds,
 * visibility flags and login results. init reads GlobalSettings once to pick signup mode and
 * whether login is enabled. Lazy fields create their LiveData on first .value access, so every
 * reader shares one instance. Length checks validate phone and password input.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceIds
import app.settings.GlobalSettings
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.SignUpType

class LoginViewModel : BaseViewModel()
{
    var id: String
    val isHidePasswordReset: MutableLiveData<Boolean> = MutableLiveData(false)
    val hidePasswordId: MutableLiveData<Int> = MutableLiveData(ResourceIds.of(R.drawable.ic_hide_password))
    /**
     * null means no answer yet, and the activity's observer ignores it.
     */
    val loginResponse: Lazy<MutableLiveData<Boolean?>> =
        lazy { MutableLiveData<Boolean?>(null) }
    val processLoginSuccess: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(false) }
    /**
     * Kept private and exposed only through getAutoLoginResponse.
     */
    private val autoLoginResponse: Lazy<MutableLiveData<AutoLoginResult?>> =
        lazy { MutableLiveData<AutoLoginResult?>(null) }
    private val signUpType: SignUpType
    val textEtPassword: Lazy<MutableLiveData<String?>> = lazy { MutableLiveData("") }
        get() = field

    val textEtPhone: Lazy<MutableLiveData<String?>> = lazy { MutableLiveData("") }

    val backgroundUserNameContainer: Lazy<MutableLiveData<Drawable?>> =
        lazy { MutableLiveData(null) }
    val backgroundInputPasswordContainer: Lazy<MutableLiveData<Drawable?>> =
        lazy { MutableLiveData(null) }

    val enableButtonLogin: Lazy<MutableLiveData<Boolean?>> =
        lazy { MutableLiveData(null) }
    val numberVerificationVisible: MutableLiveData<Boolean>
    val autoSignupVisible: MutableLiveData<Boolean>
    val stabilityUpdateVisible: MutableLiveData<Boolean>
    val signupEnabled: MutableLiveData<Boolean>

    init
    {
        id = ""

        // Read once at construction, so later changes to GlobalSettings are not reflected.
        val sign_up_type: SignUpType = GlobalSettings.signUpType
        this.signUpType = sign_up_type

        numberVerificationVisible = MutableLiveData<Boolean>(false)
        autoSignupVisible = MutableLiveData<Boolean>(false)
        stabilityUpdateVisible = MutableLiveData<Boolean>(false)
        signupEnabled = MutableLiveData<Boolean>(false)
        val signupType: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

        // With signUpRequired true and loginAllowed false, signupEnabled stays false and the login
        // button value stays null; any other combination enables both.
        if (GlobalSettings.signUpRequired && !GlobalSettings.loginAllowed)
        {
            signupType.setValue(true)
        } else
        {
            signupType.setValue(false)
            signupEnabled.setValue(true)
            enableButtonLogin.value.setValue(true)
        }
    }

    fun isValidPhone(phone: String): Boolean
    {
        // For example, "12" fails and "123" passes; a null or empty string fails on the first
        // check.
        return !TextUtils.isEmpty(phone) && phone.length >= 3
    }

    fun getAutoLoginResponse(): MutableLiveData<AutoLoginResult?>
    {
        return autoLoginResponse.value
    }

    companion object
    {
        // Lives in the companion so it can be called without a view model instance; "abc" fails
        // and "abcd" passes.
        fun isValidPassword(password: String): Boolean
        {
            return !TextUtils.isEmpty(password) && password.length >= 4
        }
    }
}
