/*
 * Three UI steps of the sign-up flow are posted onto SignUpActivity's handler, and the action code
 * fixed at construction picks one. Action 0 resets the screen to number entry: it cancels the
 * resend timer, clears the OTP state and cancels the OTP service. Action 1 compares the dialer
 * version reported by SIPProvider with "1.2.4" and posts the update prompt type to the view
 * model's updateAvailable LiveData. Any other action switches the screen to code entry. Actions 0
 * and the default use LiveData.setValue, which must run on the main thread, while action 1 uses
 * postValue, which may run on any thread.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import app.settings.GlobalSettings;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.Version;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.Timer;

import kotlin.Lazy;

import otp.OtpService;

import timber.log.Timber;

import toolbar.ToolbarHelper;

public final class SignUpRunnable implements Runnable {
    public final int action;
    public final SignUpActivity activity;

    public SignUpRunnable(SignUpActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.action;
        SignUpActivity signUpActivity = this.activity;
        switch (i) {
            case 0:
                signUpActivity.viewModel.progress.setValue(0);
                signUpActivity.viewModel.showSendButton.setValue(Boolean.TRUE);
                signUpActivity.viewModel.showVerifyLayout.setValue(Boolean.FALSE);
                if (!GlobalSettings.hideToolbar) {
                    ToolbarHelper.setupToolbar(signUpActivity, signUpActivity.getString(R.string.sign_up), false);
                }
                Timber.d("called...", new Object[0]);
                // A cancelled java.util.Timer cannot schedule further tasks, so the field is
                // nulled so that it can be recreated later.
                Timer timer = signUpActivity.timer;
                if (timer != null) {
                    timer.cancel();
                    signUpActivity.timer = null;
                }
                signUpActivity.otpSent = false;
                // The view model's verificationId is copied back into the activity as part of the
                // reset.
                signUpActivity.verificationId = signUpActivity.viewModel.verificationId;
                signUpActivity.firstTimeSignUp = false;
                signUpActivity.refreshViews();
                OtpService service = signUpActivity.viewModel.service;
                if (service != null) {
                    // A failure from service.cancel is logged and swallowed, and then the second
                    // refreshViews call is skipped.
                    try {
                        service.cancel();
                        signUpActivity.refreshViews();
                        return;
                    } catch (Exception e) {
                        Timber.e("getVerifyOtpResponse:failure %s", e.getMessage());
                        return;
                    }
                }
                return;
            case 1:
                SignUpViewModel signUpViewModel = signUpActivity.viewModel;
                try {
                    boolean mandatoryAutoUpdate = SIPProvider.getInstance().mandatoryAutoUpdate;
                    Lazy updateAvailable = signUpViewModel.updateAvailable;
                    // Optional path: not mandatory, a non-empty version and "shownewversion" true
                    // (default true when unset). For example, "1.3.0" compares above "1.2.4", so
                    // true is posted and SignUpObserver kind 2 shows the optional dialog. A
                    // version at or below "1.2.4", or an empty one, posts nothing.
                    if (mandatoryAutoUpdate || SIPProvider.getInstance().dialerVersion.length <= 0 || !PreferenceDataManager.quickGet("shownewversion", true)) {
                        // Mandatory path: the "shownewversion" preference is not consulted, and a
                        // version above "1.2.4" posts false, which selects the mandatory dialog.
                        if (SIPProvider.getInstance().mandatoryAutoUpdate && SIPProvider.getInstance().dialerVersion.length > 0 && new Version(SIPProvider.getInstance().dialerVersion.toString()).compare("1.2.4") > 0) {
                            ((MutableLiveData) updateAvailable.getValue()).postValue(false);
                            return;
                        }
                        return;
                    }
                    if (new Version(SIPProvider.getInstance().dialerVersion.toString()).compare("1.2.4") > 0) {
                        ((MutableLiveData) updateAvailable.getValue()).postValue(true);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Timber.Forest.e(e);
                    return;
                }
            default:
                signUpActivity.viewModel.showSendButton.setValue(Boolean.FALSE);
                signUpActivity.viewModel.showVerifyLayout.setValue(Boolean.TRUE);
                signUpActivity.viewModel.showResendOption.setValue(Boolean.FALSE);
                if (!GlobalSettings.hideToolbar) {
                    ToolbarHelper.setupToolbar(signUpActivity, signUpActivity.getString(R.string.number_verification), true);
                }
                // The lookup is null-checked because the current layout may not contain etOtp, and
                // calling requestFocus on null would throw.
                if (signUpActivity.findViewById(R.id.etOtp) != null) {
                    signUpActivity.findViewById(R.id.etOtp).requestFocus();
                }
                signUpActivity.onVerificationStarted();
                return;
        }
    }
}
