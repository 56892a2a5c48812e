/*
 * Binds the login screen's layout to a LoginState presenter and a LoginViewModel, and routes user
 * input back into them. Setters and LiveData changes set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose mask matches:
 * it enables the login button from enableButtonLogin and attaches the click and text listeners on
 * the first pass. Text edits reach the presenter through onAfterTextChanged. The login click runs
 * a chain of checks before sending one of three login requests. Both callbacks act only once a
 * presenter is set; while it is null, clicks and edits are ignored.
 */
package app.databinding

import android.text.Editable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.camera.camera2.internal.g2_2
import androidx.camera.core.impl.utils.executor.h_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.emoji2.text.q_2
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.api.login.LoginApi
import com.solnetro.base.data.api.login.LoginListener
import com.solnetro.base.data.api.rcell.RCellApi
import com.solnetro.base.util.KeyBoard
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginState
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginViewModel
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.RCellAutoLoginCallback
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.RCellLoginCallback
import app.callback.ClickCallback2
import app.callback.OnClickCallback
import app.callback.TextChangeCallback
import app.callback.TextChangeListener
import app.config.AppVariant
import app.dialer.events.TaskDispatcher
import app.settings.AppFlags
import app.settings.GlobalSettings
import app.util3.AppUtils
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Slots 0 to 3 and 10 of the mapped array go to the base class as root, fields, login button and
 * progress view; slots 4 to 9 are mapped but not kept here.
 */
class LoginActivityBinding private constructor(view: View, bindings: Array<Any?>) : LoginBindingBase(null, view, bindings[3] as MaterialButton, bindings[0] as ConstraintLayout, bindings[2] as EditText, bindings[1] as EditText, bindings[10] as LinearLayout), OnClickCallback, TextChangeCallback {

    /**
     * Eleven slots are mapped: tagged views fill the low indexes, and sViewsWithIds places the
     * id-only views at 4 to 10.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds))

    // bit 0: enableButtonLogin, bit 1: presenter, bit 2: view model, bit 3: listeners (initial binding)
    var dirtyFlags = -1L
    /**
     * Id 3 is handed back to _internalCallbackOnClick when the login button is clicked.
     */
    val loginClickListener: ClickCallback2
    /**
     * Id 1 selects the phone branch of onAfterTextChanged.
     */
    val phoneChangeListener: TextChangeListener
    /**
     * Id 2 selects the password branch of onAfterTextChanged.
     */
    val passwordChangeListener: TextChangeListener

    init {
        bLogin.setTag(null)
        loginRoot.setTag(null)
        etPassword.setTag(null)
        etPhone.setTag(null)
        setRootTag(view)
        // The listeners are built before invalidateAll, so the first executeBindings has them
        // ready to attach.
        loginClickListener = ClickCallback2(this, 3)
        phoneChangeListener = TextChangeListener(this, 1)
        passwordChangeListener = TextChangeListener(this, 2)
        // Replaces the initial -1 with 8 alone, so the first pass reads enableButtonLogin and
        // attaches the listeners.
        invalidateAll()
    }

    /**
     * Bit 2 lies outside executeBindings' mask 13, so a new presenter changes no view; the
     * callbacks read presenter at event time instead.
     */
    override fun setPresenter(loginState: LoginState?) {
        this.presenter = loginState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    /**
     * Bit 4 lies inside mask 13, so a new view model makes the next pass re-read and re-register
     * its enableButtonLogin.
     */
    override fun setViewModel(loginViewModel: LoginViewModel?) {
        this.viewModel = loginViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    /**
     * Local field 0 is the enableButtonLogin registration made in executeBindings. Only field 0
     * with field id 0 sets bit 1 and returns true; anything else returns false and marks nothing.
     */
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        if (i != 0) {
            return false
        }
        if (i2 != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        return true
    }

    /**
     * Variable id 32 goes to setPresenter and 39 to setViewModel; any other id returns false so
     * the caller knows this layout lacks that variable.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (32 == i) {
            setPresenter(obj as LoginState?)
        } else {
            if (39 != i) {
                return false
            }
            setViewModel(obj as LoginViewModel?)
        }
        return true
    }

    /**
     * True while any bit is set, including the -1 that the field holds before invalidateAll runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * Bits are read and cleared under the lock, so changes that arrive during the pass set fresh
     * bits for the next one.
     */
    override fun executeBindings() {
        val j = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val loginViewModel: LoginViewModel? = this.viewModel
        var z = false
        // Mask 13 is 8 | 4 | 1: full rebind, view model change or LiveData change. For example,
        // setViewModel leaves j = 4; 4 and 13 is 4, so the LiveData is re-registered for the new
        // model.
        if (j and 13L != 0L) {
            val enableButtonLogin: LiveData<*>? = loginViewModel?.enableButtonLogin
            updateLiveDataRegistration(0, enableButtonLogin)
            // A null view model or a null value unboxes to false, so the button stays disabled
            // until enableButtonLogin holds true.
            z = ViewDataBinding.safeUnbox(enableButtonLogin?.value as Boolean?)
        }
        if (j and 13L != 0L) {
            this.bLogin.isEnabled = z
        }
        // Only the full-rebind bit 8 attaches listeners, so later passes leave them in place.
        if (j and 8L != 0L) {
            this.bLogin.setOnClickListener(loginClickListener)
            h_2.p(this.etPassword, null, passwordChangeListener, null)
            h_2.p(this.etPhone, null, phoneChangeListener, null)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * The checks run in order: hide the keyboard, require a network, pass the terms gate, then
     * validate the phone and password kept on the presenter. Each failure shows an alert and
     * returns before the loading state is set.
     */
    override fun _internalCallbackOnClick(i: Int, view: View?) {
        val loginState: LoginState? = presenter
        if (loginState != null) {
            val loginActivity: LoginActivity = loginState.activity
            KeyBoard.hideKeyBoard(loginActivity.binding.root)
            if (!AppUtils.isNetworkConnected(loginActivity)) {
                loginActivity.alert(loginActivity.getString(R.string.network_dialog_content))
                return
            }
            loginActivity.viewModel
            // The gate passes when terms are not required, are already accepted, or signupEnabled
            // holds anything but FALSE; a null value also passes, because null differs from FALSE.
            if (!GlobalSettings.termsRequired || GlobalSettings.termsAccepted || (java.lang.Boolean.FALSE != loginActivity.viewModel.signupEnabled.value)) {
                if (!loginActivity.viewModel.isValidPhone(loginState.phone)) {
                    loginActivity.alert(loginActivity.getString(R.string.invalidUserName))
                    return
                }
                loginActivity.viewModel
                if (!LoginViewModel.isValidPassword(loginState.password)) {
                    loginActivity.alert(loginActivity.getString(R.string.passwordLengthInvalid))
                    return
                }
                // The loading state is set only after every check passes.
                loginActivity.setLoadingState(true)
                AppUtils.checkBillingUrl()
                val loginViewModel: LoginViewModel = loginActivity.viewModel
                // The request sends the text now in the activity's fields, while the checks above
                // used the presenter's copies.
                val text: String? = loginActivity.binding.etPhone.text?.toString()
                val text2: String? = loginActivity.binding.etPassword.text?.toString()
                val button: MaterialButton = loginActivity.binding.bLogin
                val progress: LinearLayout = loginActivity.binding.progress
                val authUser: String = loginState.authUser
                // The phone text sits in a Ref, so LoginListener receives the holder rather than
                // the string.
                val userRef = Ref.ObjectRef<String?>()
                userRef.element = text
                // Exactly one request goes out: the dispatched task for BOTH_SINGLE_BUTTON, the
                // RCell requests for the RCELL variant, and LoginApi.login otherwise.
                if (AppFlags.callActionType === CallActionType.BOTH_SINGLE_BUTTON) {
                    Executor.ex(
                        TaskDispatcher(
                            q_2(
                                AppContext.getAccess().getContext(), userRef.element, text2,
                                LoginListener(userRef, button, progress, text2, loginViewModel, authUser)
                            ), 24
                        )
                    )
                } else if (AppVariant.current === DialerService.DialerVariant.RCELL) {
                    // Only an explicit TRUE takes loginRequest; FALSE or null takes the auto-login
                    // request.
                    if (java.lang.Boolean.TRUE == loginViewModel.numberVerificationVisible.value) {
                        RCellApi.getInstance().loginRequest(text, text2, "1.2.4", RCellLoginCallback(loginViewModel))
                    } else {
                        RCellApi.getInstance().autoLoginRequestWithNumber(text, text2, "1.2.4", RCellAutoLoginCallback(loginViewModel))
                    }
                } else {
                    LoginApi.getInstance().login(
                        "1.2.4",
                        text,
                        text2,
                        g2_2(loginViewModel, text2, text, authUser, 5)
                    )
                }
            } else {
                loginActivity.alert(loginActivity.getString(R.string.accept_terms_dialog_content))
            }
        }
    }

    /**
     * The listener id picks the field. Each edit copies the text into the presenter, picks the
     * valid or invalid background from the same check the click uses, then calls refresh; with no
     * presenter the edit is dropped.
     */
    override fun onAfterTextChanged(i: Int, editable: Editable) {
        if (i == 1) {
            val loginState: LoginState? = presenter
            if (loginState != null) {
                loginState.phone = editable.toString()
                Timber.d("etPhoneNumberAfterChangedListener " + loginState.phone)
                val loginActivity: LoginActivity = loginState.activity
                loginActivity.viewModel.backgroundUserNameContainer.i(
                    if (loginActivity.viewModel.isValidPhone(loginState.phone)) loginActivity.getDrawable(R.drawable.input_area_background_design) else loginActivity.getDrawable(R.drawable.invalid_input_area_background_design)
                )
                loginState.refresh()
            }
        } else if (i == 2) {
            val loginState2: LoginState? = presenter
            if (loginState2 != null) {
                loginState2.password = editable.toString()
                Timber.d("etPasswordAfterChangedListener")
                val loginActivity2: LoginActivity = loginState2.activity
                val passwordBackground = loginActivity2.viewModel.backgroundInputPasswordContainer
                loginActivity2.viewModel
                passwordBackground.i(
                    if (LoginViewModel.isValidPassword(loginState2.password)) loginActivity2.getDrawable(R.drawable.input_area_background_design) else loginActivity2.getDrawable(R.drawable.invalid_input_area_background_design)
                )
                loginState2.refresh()
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * These views carry no binding tag, so their ids give their slot indexes in the mapped
         * array; slot 10, the progress view, goes to the base class.
         */
        init {
            sViewsWithIds.put(R.id.ivBanner, 4)
            sViewsWithIds.put(R.id.linearLayout7, 5)
            sViewsWithIds.put(R.id.ccp, 6)
            sViewsWithIds.put(R.id.userNameContainer, 7)
            sViewsWithIds.put(R.id.tvCountryCode, 8)
            sViewsWithIds.put(R.id.inputPasswordContainer, 9)
            sViewsWithIds.put(R.id.progress, 10)
        }
    }
}
