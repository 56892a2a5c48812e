/*
 * Shows an onboarding tour with a page indicator, then sends the user to the next screen based on
 * feature flags and settings. onCreate sizes both the pager adapter and the indicator adapter from
 * the same tour image array and passes them, with this activity as the indicator model, into the
 * data binding. goToNextActivity, called through TourListener, picks the next screen: entrance
 * method selection, terms, login or sign-up. If none is available, it shows a bad configuration
 * message and closes.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_entrance.EntranceMethodSelectionActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.TermsAndConditionActivity
import app.databinding.TourBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.settings.FeatureFlags
import app.settings.GlobalSettings
import timber.log.Timber
import toolbar.ToolbarHelper

class TourActivity : BaseWithoutCredentialActivity(), TourListener {

    lateinit var viewModel: TourViewModel
    lateinit var binding: TourBinding
    lateinit var tourIndicatorAdapter: PageIndicatorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tourItemArray = resources.getIntArray(R.array.tour_images)

        // The indicator gets the same page count as the pager, because both use
        // tourItemArray.size.
        tourIndicatorAdapter = PageIndicatorAdapter().apply { itemCount = tourItemArray.size }
        viewModel = ViewModelProvider(this)[TourViewModel::class.java]

        binding = TourBinding.inflate(layoutInflater)
        ToolbarHelper.setup(this, binding.root)

        binding.indicatorModel = this
        binding.adapterModel = binding.mViewPager
        binding.presenter = TourPagerAdapter(this, tourItemArray.size)
        binding.pageHandler = tourIndicatorAdapter
        // Setting the lifecycle owner lets observable values in the binding update the layout
        // while the activity is active.
        binding.lifecycleOwner = this
        // LinkMovementMethod makes link spans in the title text clickable.
        binding.mTitleText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun goToNextActivity() {
        // Both flags must be on. The new screen starts in a fresh task that clears the back stack,
        // so the tour is removed without calling finish(). The transition animation is turned off.
        if (FeatureFlags.entranceMethodEnabled && FeatureFlags.loginEnabled) {
            var intent = Intent(this, EntranceMethodSelectionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            overridePendingTransition(0, 0)
        } else if (viewModel.hasSignUpFeature()) {
            if (GlobalSettings.showTerms) {
                startSpecificActivity(TermsAndConditionActivity::class.java, Bundle())
            } else {
                Timber.d("SIPProvider.getStunInfo().autoSignupSMSContent " + SIPProvider.getStunInfo().autoSignupSMSContent)
                // If autoSignupSMSContent reads exactly "1.2.4", login with the default domain is
                // used instead of sign-up.
                if (SIPProvider.getStunInfo().autoSignupSMSContent.toString() == "1.2.4") {
                    LoginActivity.DEFAULT_DOMAIN_ENTRY.start(this)
                } else {
                    SignUpActivity.start(this)
                }
            }
            // Runs after every sign-up branch, so pressing back does not return to the tour.
            finish()
        } else {
            // Without sign-up, login is the only way on. Unlike the other branches, this branch
            // leaves the tour activity open.
            if (FeatureFlags.loginEnabled) {
                LoginActivity.DEFAULT_DOMAIN_ENTRY.start(this)
            } else {
                Toast.makeText(this, this.getString(R.string.bad_configuration), Toast.LENGTH_LONG)
                    .show()
                // Waits 3000 ms so the toast is seen before finishing. The wait is posted, so the
                // calling thread is not held.
                binding.root.postDelayed({ this@TourActivity.finish() }, 3000)
            }
        }
    }
}
