/*
 * Shows the terms screen with its "Terms of Service" phrase coloured and clickable, and sends the
 * user on once they agree. The activity binds itself into the layout as the TermsAcceptor, so
 * agreement arrives through onAgreeTermsAndConditions. That method records acceptance in
 * preferences and then chooses sign-up, login or an error. It relies on viewModel, which onCreate
 * sets before binding.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.transition.Explode
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.nurutalk.app.R
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import app.databinding.TermsConditionBinding
import kotlinx.coroutines.delay
import app.settings.FeatureFlags
import timber.log.Timber
import toolbar.ToolbarHelper
import app.util.CoroutineLauncher

class TermsAndConditionActivity : BaseWithoutCredentialActivity(), TermsAcceptor {

    lateinit var binding: TermsConditionBinding

    lateinit var viewModel: SignUpTermsViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.enterTransition = Explode().apply {
            duration = 300
        }
        window.exitTransition = Explode().apply {
            duration = 300
        }
        viewModel = ViewModelProvider(this).get(SignUpTermsViewModel::class.java)
        binding = TermsConditionBinding.inflate(layoutInflater)

        ToolbarHelper.setupToolbar(this, binding.root)
        binding.viewModel = viewModel
        binding.termsAcceptor = this
        binding.lifecycleOwner = this
        val privacyPolicy = getString(R.string.read_out_privacy_policy)

        // Highlight "Terms of Service" and make it clickable
        val spannableStringBuilder = SpannableString(privacyPolicy)
        // The string resource must contain the exact phrase. For example, with "Read our Terms of
        // Service", indexOf gives 9 and the span covers 9 to 25, since the phrase is 16
        // characters.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#007AFF")),
            privacyPolicy.indexOf("Terms of Service"),
            privacyPolicy.indexOf("Terms of Service") + "Terms of Service".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A second span over the same range makes the phrase clickable through TermsLinkSpan.
        spannableStringBuilder.setSpan(
            TermsLinkSpan(this),
            privacyPolicy.indexOf("Terms of Service"),
            privacyPolicy.indexOf("Terms of Service") + "Terms of Service".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewModel.privacyPolicy.value = spannableStringBuilder
        // Clickable spans only react to taps when the TextView uses LinkMovementMethod.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onAgreeTermsAndConditions() {
        // The flag is saved before branching, so it is stored even when the configuration error
        // path follows.
        PreferenceDataManager.quickPut("taken_termcondition_permission", true)
        if (viewModel.hasSignUpFeature()) {
            Timber.d("SIPProvider.getStunInfo().autoSignupSMSContent ${SIPProvider.getStunInfo().autoSignupSMSContent}")
            // Only the exact text "1.2.4" sends a sign-up-capable build to login. Any other value,
            // including a null rendered as "null", opens SignUpActivity.
            if (SIPProvider.getStunInfo().autoSignupSMSContent.toString() == "1.2.4") {
                LoginActivity.DEFAULT_DOMAIN_ENTRY.start(this)
            } else {
                SignUpActivity.start(this)
            }

        } else if (FeatureFlags.loginEnabled) {
            LoginActivity.DEFAULT_DOMAIN_ENTRY.start(this)
        } else {
            Toast.makeText(this, getString(R.string.bad_configuration), Toast.LENGTH_LONG).show()
            // Close the screen once the message has been shown
            CoroutineLauncher.launchCoroutine {
                // Waits 3000 ms so the toast can be seen before the screen closes.
                delay(3000)
                finish()
            }
        }
    }
}
