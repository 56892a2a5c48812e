/*
 * Routes several sign-up streams through one observer class, with the constructor's kind choosing
 * the branch: 0 for OTP request results, 1 for OTP verification failures, 2 for the app update
 * flag, and any other value for the final verification outcome. Each branch casts the emitted
 * object to the type its stream carries, so a kind paired with the wrong stream throws
 * ClassCastException. All branches act on the shared SignUpActivity, reading and writing its
 * progress display, alerts, update dialog, flags and view model. A request result can start
 * verification directly, or switch the view model from Firebase to Huawei numbers and request a
 * new code.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import app.settings.GlobalSettings;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.huawei.agconnect.auth.AGCAuthException;
import com.nurutalk.app.R;
import dialogs.DialogFactory;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.DontAskAgainListener;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.SignUpType;

import java.util.Locale;

import listeners.CheckChangeListener;

import otp.OtpError;
import otp.OtpService;

import timber.log.Timber;

/**
 * Holds no state of its own beyond the branch selector and the activity it drives.
 */
public final class SignUpObserver implements Observer {
    /**
     * Values 0, 1 and 2 pick their own branches; any other value falls to the default branch.
     */
    public final int kind;
    public final SignUpActivity activity;

    public SignUpObserver(SignUpActivity signUpActivity, int i) {
        this.kind = i;
        this.activity = signUpActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        SignUpActivity signUpActivity = this.activity;
        // Stays null and serves only as the logged message when an error has no throwable.
        String str = null;
        switch (i) {
            case 0:
                // A null emission is ignored; codeSent, code and error are checked independently,
                // so one result can trigger more than one of the actions below.
                OtpRequestResult otpRequestResult = (OtpRequestResult) obj;
                if (otpRequestResult != null) {
                    if (otpRequestResult.codeSent) {
                        signUpActivity.handler.post(new SignUpRunnable(signUpActivity, 2));
                        signUpActivity.hideProgress();
                    }
                    // An automatically detected code starts verification at once with the
                    // activity's current country code and number. The outcome is delivered through
                    // OtpRequestCallback to the view model rather than returned here.
                    if (otpRequestResult.code != null) {
                        signUpActivity.hideProgress();
                        signUpActivity.toastShort(signUpActivity.getString(R.string.code_detected));
                        signUpActivity.getString(R.string.please_wait_while_we_verify);
                        signUpActivity.showVerifyingProgress();
                        SignUpViewModel signUpViewModel = signUpActivity.viewModel;
                        OtpService service = signUpViewModel.service;
                        String str2 = signUpActivity.countryCode;
                        String str3 = signUpActivity.number;
                        // With no service on the view model, the verify call is skipped.
                        if (service != null) {
                            service.verifyCode(str2, str3, otpRequestResult.code, new OtpRequestCallback(signUpViewModel));
                        }
                    }
                    OtpError error = otpRequestResult.error;
                    if (error != null) {
                        Throwable th = error.throwable;
                        Timber.e("getOtpRequestResponse Exception: %s", th != null ? th.getMessage() : str);
                        // Huawei errors are told apart only by substrings of their messages. A
                        // request made within the send interval is treated like a successful send
                        // and posts the same runnable as codeSent.
                        if ((th instanceof AGCAuthException) && th.getMessage() != null && th.getMessage().contains("verify code within send interval")) {
                            signUpActivity.handler.post(new SignUpRunnable(signUpActivity, 2));
                        } else if ((th instanceof AGCAuthException) && th.getMessage() != null && th.getMessage().contains("third provider is disabled")) {
                            signUpActivity.thirdPartyHandler.onThirdProviderDisabled();
                        } else if (th instanceof FirebaseAuthInvalidCredentialsException) {
                            signUpActivity.alert(signUpActivity.getString(R.string.invalid_number_message));
                            signUpActivity.hideProgress();
                        } else {
                            SignUpViewModel signUpViewModel2 = signUpActivity.viewModel;
                            // Fallback path: a failed Firebase number attempt, with Huawei
                            // enabled, switches both signUpType and lastSignUpType to Huawei,
                            // builds a new service and requests the code again. Because the type
                            // is now Huawei, a second failure skips this branch and reaches the
                            // alert, so the fallback runs at most once per switch.
                            if (signUpViewModel2.signUpType == SignUpType.FIREBASE___NUMBER && GlobalSettings.isHuaweiEnabled) {
                                SignUpType signUpType = SignUpType.HUAWEI___NUMBER;
                                signUpViewModel2.signUpType = signUpType;
                                signUpViewModel2.lastSignUpType = signUpType;
                                signUpViewModel2.service = SignUpViewModel.create(signUpType, signUpActivity);
                                signUpActivity.requestOtp();
                            } else if (th != null) {
                                signUpActivity.hideProgress();
                                signUpActivity.alert(String.format(Locale.getDefault(), signUpActivity.getString(R.string.signup_attempt_failed), th.getMessage()));
                            } else {
                                signUpActivity.hideProgress();
                            }
                        }
                    }
                }
                return;
            case 1:
                OtpVerifyResult otpVerifyResult = (OtpVerifyResult) obj;
                Timber.e("getVerifyOtpResponse %s", otpVerifyResult);
                // Only unsuccessful results are handled; a successful or null result just gets
                // logged.
                if (otpVerifyResult != null && !otpVerifyResult.success) {
                    signUpActivity.hideProgress();
                    OtpError error2 = otpVerifyResult.error;
                    if (error2 == null) {
                        // A failure without an error object gets the generic try-later message.
                        signUpActivity.alert(signUpActivity.getString(R.string.signup_attempt_failed_plz_try_later));
                    } else {
                        Throwable throwable = error2.throwable;
                        if (throwable != null) {
                            Timber.e("getVerifyOtpResponse:failure %s", throwable.getMessage());
                            if (throwable instanceof FirebaseAuthInvalidCredentialsException) {
                                // Expiry is told apart from a wrong code only by the text of the
                                // exception's toString.
                                signUpActivity.alert(throwable.toString().contains("sms code has expired") ? signUpActivity.getString(R.string.sms_code_expired) : signUpActivity.getString(R.string.invalid_password_alert));
                            } else if (throwable.toString().toLowerCase().contains("verification failed")) {
                                signUpActivity.showVerificationFailed();
                            } else {
                                signUpActivity.alert(String.format(Locale.getDefault(), signUpActivity.getString(R.string.signup_attempt_failed), throwable.getMessage()));
                            }
                        } else {
                            signUpActivity.alert(signUpActivity.getString(R.string.signup_attempt_failed_plz_try_later));
                        }
                    }
                }
                return;
            case 2:
                Boolean bool = (Boolean) obj;
                if (bool == null) {
                    return;
                } else if (signUpActivity.updateDialogShown) {
                    return;
                } else {
                    // true asks for the optional update dialog; false falls through to the
                    // mandatory one.
                    if (bool.booleanValue()) {
                        Timber.d("showUpdateDialog: ", new Object[0]);
                        signUpActivity.updateDialogShown = true;
                        Dialog dialog = signUpActivity.updateDialog;
                        // If an update dialog is already showing, the flag is still set but no new
                        // dialog is built.
                        if (dialog == null || !dialog.isShowing()) {
                            View inflate = signUpActivity.getLayoutInflater().inflate(R.layout.dialogue_update_dialer, (ViewGroup) null);
                            final Button button = inflate.findViewById(R.id.update_button);
                            final Button button2 = inflate.findViewById(R.id.dont_update_button);
                            final CheckBox checkBox = inflate.findViewById(R.id.dont_ask_again_button);
                            AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(signUpActivity);
                            dialogBuilder.setView(inflate);
                            button.setOnClickListener(new UpdateButtonClickListener(signUpActivity, 0));
                            button2.setOnClickListener(new UpdateButtonClickListener(signUpActivity, 1));
                            checkBox.setOnCheckedChangeListener(new CheckChangeListener(signUpActivity, 3));
                            dialogBuilder.setOnDismissListener(new DismissListener(signUpActivity, 0));
                            dialogBuilder.setOnCancelListener(new CancelListener(signUpActivity, 0));
                            signUpActivity.updateDialog = dialogBuilder.create();
                            // Both outside touches and the back key are blocked, so only the
                            // dialog's own controls can close it.
                            signUpActivity.updateDialog.setCanceledOnTouchOutside(false);
                            signUpActivity.updateDialog.setCancelable(false);
                            signUpActivity.updateDialog.show();
                            return;
                        }
                        return;
                    }
                    Timber.d("showMandatoryDialog: ", new Object[0]);
                    signUpActivity.updateDialogShown = true;
                    Dialog dialog2 = signUpActivity.updateDialog;
                    // The mandatory dialog replaces any optional dialog that is still on screen.
                    if (dialog2 != null && dialog2.isShowing()) {
                        signUpActivity.updateDialog.dismiss();
                    }
                    View inflate2 = signUpActivity.getLayoutInflater().inflate(R.layout.dialogue_update_dialer_mandatory, (ViewGroup) null);
                    final Button button3 = inflate2.findViewById(R.id.update_button);
                    final Button button4 = inflate2.findViewById(R.id.dont_update_button);
                    final CheckBox checkBox2 = inflate2.findViewById(R.id.dont_ask_again_button);
                    // The message view is overwritten only when the provider holds a non-empty
                    // reason; otherwise the layout's own text stays.
                    if (SIPProvider.getInstance().mandatoryUpdateReason.length > 0) {
                        ((TextView) inflate2.findViewById(R.id.message)).setText(SIPProvider.getInstance().mandatoryUpdateReason.toString());
                    }
                    AlertDialog.Builder dialogBuilder2 = DialogFactory.getDialogBuilder(signUpActivity);
                    dialogBuilder2.setView(inflate2);
                    button3.setOnClickListener(new UpdateButtonClickListener(signUpActivity, 2));
                    dialogBuilder2.setOnDismissListener(new DismissListener(signUpActivity, 1));
                    dialogBuilder2.setOnCancelListener(new CancelListener(signUpActivity, 1));
                    checkBox2.setOnCheckedChangeListener(new DontAskAgainListener(2));
                    signUpActivity.updateDialog = dialogBuilder2.create();
                    signUpActivity.updateDialog.setCancelable(false);
                    signUpActivity.updateDialog.show();
                    return;
                }
            default:
                // Reached for every kind other than 0, 1 and 2, and expects verification results.
                OtpVerificationResult otpVerificationResult = (OtpVerificationResult) obj;
                Timber.e("getOtpVerification %s", otpVerificationResult);
                if (otpVerificationResult != null) {
                    if (otpVerificationResult.success) {
                        Timber.d("Verification %s", otpVerificationResult.info);
                        synchronized (signUpActivity) {
                            // The broadcast is limited to this app's package and carries the
                            // restart_sip_provider extra with an empty value.
                            signUpActivity.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra("restart_sip_provider", "").setPackage(signUpActivity.getPackageName()));
                        }
                        // The preference is written only while firstTimeSignUp is false; the field
                        // is set true just below, so later successes on this activity skip the
                        // write.
                        if (!signUpActivity.firstTimeSignUp) {
                            PreferenceDataManager.quickPut("KEY_FIRST_TIME_SIGN_UP_FLAG", true);
                        }
                        signUpActivity.isSignedUp = true;
                        signUpActivity.firstTimeSignUp = true;
                        signUpActivity.sendAction("create_contact_directory", "");
                        // The flags and the contact directory action are set before sign-up
                        // completes, so completeSignUp sees the signed-up state.
                        signUpActivity.completeSignUp();
                    } else {
                        // A non-null result without success is reported as a failed verification,
                        // with no error detail.
                        signUpActivity.hideProgress();
                        signUpActivity.showVerificationFailed();
                    }
                }
                return;
        }
    }
}
