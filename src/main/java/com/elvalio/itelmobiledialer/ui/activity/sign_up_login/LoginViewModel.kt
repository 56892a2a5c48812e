package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.o0_2
import app.common.ResourceIds
import app.settings.GlobalSettings
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.SignUpType

class LoginViewModel : BaseViewModel()
{
    var id: String
    val isHidePasswordReset: o0_2<Boolean> = o0_2(false)
    val hidePasswordId: o0_2<Int> = o0_2(ResourceIds.of(R.drawable.ic_hide_password))
    /**
     * Starts as null so the activity's observer ignores it until a real result is posted.
     */
    val loginResponse: Lazy<o0_2<Boolean?>> =
        lazy { o0_2<Boolean?>(null) }
    val processLoginSuccess: Lazy<o0_2<Boolean>> = lazy { o0_2(false) }
    /**
     * Null until an auto-login result arrives; the activity's observer returns early on null.
     */
    private val autoLoginResponse: Lazy<o0_2<AutoLoginResult?>> =
        lazy { o0_2<AutoLoginResult?>(null) }
    private val signUpType: SignUpType
    val textEtPassword: Lazy<o0_2<String?>> = lazy { o0_2("") }
        get() = field

    val textEtPhone: Lazy<o0_2<String?>> = lazy { o0_2("") }

    val backgroundUserNameContainer: Lazy<o0_2<Drawable?>> =
        lazy { o0_2(null) }
    val backgroundInputPasswordContainer: Lazy<o0_2<Drawable?>> =
        lazy { o0_2(null) }

    val enableButtonLogin: Lazy<o0_2<Boolean?>> =
        lazy { o0_2(null) }
    val numberVerificationVisible: o0_2<Boolean>
    val autoSignupVisible: o0_2<Boolean>
    val stabilityUpdateVisible: o0_2<Boolean>
    val signupEnabled: o0_2<Boolean>

    init
    {
        id = ""

        val sign_up_type: SignUpType = GlobalSettings.signUpType
        this.signUpType = sign_up_type

        numberVerificationVisible = o0_2<Boolean>(false)
        autoSignupVisible = o0_2<Boolean>(false)
        stabilityUpdateVisible = o0_2<Boolean>(false)
        signupEnabled = o0_2<Boolean>(false)
        val signupType: o0_2<Boolean> = o0_2<Boolean>(false)

        // Login and signup are enabled unless signup is required and login is not allowed. In that
        // one case both stay false.
        if (GlobalSettings.signUpRequired && !GlobalSettings.loginAllowed)
        {
            signupType.i(true)
        } else
        {
            signupType.i(false)
            signupEnabled.i(true)
            enableButtonLogin.value.i(true)
        }
    }

    fun isValidPhone(phone: String): Boolean
    {
        // Empty or shorter than 3 characters is invalid, e.g. "12" fails and "123" passes.
        return !TextUtils.isEmpty(phone) && phone.length >= 3
    }

    fun getAutoLoginResponse(): o0_2<AutoLoginResult?>
    {
        return autoLoginResponse.value
    }

    companion object
    {
        fun isValidPassword(password: String): Boolean
        {
            // Requires at least 4 characters, e.g. "abc" fails and "abcd" passes.
            return !TextUtils.isEmpty(password) && password.length >= 4
        }
    }
}
