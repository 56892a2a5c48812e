/*
 * Builds the login screen, binds it to a LoginViewModel and a LoginClickHandler, and reacts to
 * three view-model streams: the auto-login result, the login response and the login-success flag.
 * onCreate must set binding and viewModel before attaching observers or running the variant
 * branch, since every later step reads both. For the RCELL variant, a launch whose "from" extra is
 * "StabilityUpdate" sends an auto-login request. Any other RCELL launch, or a failed auto-login,
 * registers smsReceiver and may reveal auto-signup controls from provisioning info. onDestroy
 * unregisters that receiver for RCELL only.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.l0_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import app.databinding.ActivityLoginBinding
import app.settings.GlobalSettings
import toolbar.ToolbarHelper
import com.nurutalk.app.R
import com.solnetro.base.data.api.RCellApi
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.util.IntentUtil
import timber.log.Timber

class LoginActivity : BaseWithoutCredentialActivity()
{
    lateinit var binding: ActivityLoginBinding
    lateinit var viewModel: LoginViewModel
    var isStabilityUpdate = false;

    /**
     * Built when the activity is constructed, with this activity and 20 as arguments. It is
     * registered in registerSmsReceiverAndAutoSignup and unregistered in onDestroy.
     */
    val smsReceiver: l0_2 = l0_2(
        this@LoginActivity,
        20,
    )

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        if (GlobalSettings.useToolbarContainer)
            ToolbarHelper.setContentView(this, binding.root)
        else
            setContentView(binding.root)

        // The provider is scoped to this activity, so the same LoginViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        binding.setViewModel(viewModel)
        binding.setClickHandler(LoginClickHandler(this))
        // Without a lifecycle owner, LiveData used in the layout bindings would not push updates
        // to the views.
        binding.lifecycleOwner = this
        viewModel.enableButtonLogin.value.setValue(false)
        viewModel.backgroundInputPasswordContainer.value.setValue(
            getDrawable(R.drawable.input_area_background_design)
        )
        viewModel.backgroundUserNameContainer.value.setValue(
            getDrawable(R.drawable.input_area_background_design)
        )

        // Observe the auto-login response
        viewModel.getAutoLoginResponse().observe(this) { response: AutoLoginResult? ->
            response ?: return@observe

            // The progress is cleared for both outcomes before branching.
            setLoadingState(false)

            if (response.success)
            {
                startActivity(IntentUtil.homeIntent(this))
            } else
            {
                alert(
                    String.format(
                        getString(R.string.login_failed_with_reason),
                        response.reason
                    )
                )
                // A failed auto-login falls back to the same SMS and auto-signup path as a plain
                // RCELL launch.
                viewModel.stabilityUpdateVisible.setValue(false)
                registerSmsReceiverAndAutoSignup()
            }
        }

        viewModel.loginResponse.value.observe(this) { loginResponse: Boolean? ->
            loginResponse
                ?: return@observe // Request is still happening, DO NOT take any action

            // The result goes to LoginResponseTask after a 3000 ms delay on this thread's looper.
            Handler().postDelayed(
                LoginResponseTask(this, loginResponse, 0),
                3000
            )
        }

        // Only true acts: the home screen opens without a transition, and finish removes login
        // from the back stack.
        viewModel.processLoginSuccess.value.observe(this) { loginResponse: Boolean? ->
            if (loginResponse!!)
            {
                startActivity(IntentUtil.homeIntent(this))
                overridePendingTransition(0, 0)
                finish()
            }
        }

        // Other variants get no auto-login, receiver or auto-signup setup, only the plain form.
        if(DialerService.DialerVariant.RCELL == AppConfig.dialerVariant)
        {
            if(intent.getStringExtra("from") != null && intent.getStringExtra("from") == "StabilityUpdate"){
                Timber.d("getIntent StabilityUpdate")
                viewModel.stabilityUpdateVisible.setValue(true);
                // The button is disabled before the request starts; the auto-login observer above
                // re-enables it.
                setLoadingState(true)
                RCellApi.getInstance().autoLoginRequest("1.2.4", AutoLoginAnswer(viewModel))
            }else{
                registerSmsReceiverAndAutoSignup()
            }
        }
    }

    override fun onDestroy()
    {

        // The exception is swallowed because the receiver is unregistered even when it was never
        // registered, as after a successful stability-update auto-login.
        when (AppConfig.dialerVariant)
        {
            DialerService.DialerVariant.RCELL ->
            {
                try
                {
                    unregisterReceiver(smsReceiver)
                } catch (ignored: Exception)
                { }
            }

            else -> {}
        }

        super.onDestroy()
    }

    fun registerSmsReceiverAndAutoSignup()
    {
        // Registration happens first, so it occurs whatever the provisioning check below decides.
        registerBroadcastReceiver(
            smsReceiver,
            IntentFilter("com.elvalio.dialer.dialpad_intent_filter")
        )
        Timber.d("autoSignupSMSContent: " + SIPProvider.getProvisioningInfo().autoSignupSMSContent)
        if(SIPProvider.getProvisioningInfo().autoSignupSMSContent.toString() == "1.2.4") // Enabled
        {
            viewModel.autoSignupVisible.setValue(true)
            Timber.d("numberVerificationMethods: " + SIPProvider.getProvisioningInfo().numberVerificationMethods)
            // Number verification shows only when auto-signup is on and at least one method is
            // provisioned.
            if(SIPProvider.getProvisioningInfo().numberVerificationMethods.size > 0) {
                viewModel.numberVerificationVisible.setValue(true)
            }
        }
    }

    /** Shows or hides the login progress (the same as setLoadingState). */
    fun showProgress(state: Boolean) = setLoadingState(state)

    /** After a successful login: the dashboard opens as on processLoginSuccess. */
    fun proceedAfterLogin() = viewModel.processLoginSuccess.value.setValue(true)

    /**
     * Example: true disables the button and shows the bar; false reverses both. INVISIBLE keeps
     * the bar's layout space.
     */
    fun setLoadingState(state: Boolean)
    {
        binding.buttonLogin.setEnabled(!state)
        binding.progressBar.setVisibility(if (state) View.VISIBLE else View.INVISIBLE)
    }

    /** How the tour and the terms screen open login: the login screen of the app's own domain. */
    object DEFAULT_DOMAIN_ENTRY {
        /**
         * The intent has no extras, so "from" is null, and an RCELL launch takes the SMS and
         * auto-signup path.
         */
        fun start(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, LoginActivity::class.java))
        }
    }

    companion object
}
