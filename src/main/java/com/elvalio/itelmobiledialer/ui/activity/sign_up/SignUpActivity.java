package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.settings.GlobalSettings;

import com.google.android.gms.internal.mlkit_vision_face.DashboardPicker;
import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import otp.OtpService;

import timber.log.Timber;

/**
 * Sign-up by phone number. The number page takes the country and the number and asks the verifier
 * of the sign-up type (SignUpViewModel.service) for a one-time code; the code page takes that
 * code. When the code is accepted the account exists, and the next step of sign-up opens.
 * What the verifier reports comes back through the view model to SignUpObserver.
 */
public class SignUpActivity extends BaseWithoutCredentialActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Read by the call forwarding page's NavigationClickListener; nothing sets it. */
    public static boolean signUpFlag;
    public SignUpViewModel viewModel;
    public final ThirdPartyProviderHandler thirdPartyHandler = new ThirdPartyProviderHandler(this);

    /** The number of this attempt: country code with "+", and the national number. */
    public String countryCode = "";
    public String number = "";
    public String verificationId;
    public boolean otpSent;
    public boolean firstTimeSignUp;
    public boolean isSignedUp;
    public boolean updateDialogShown;
    public Dialog updateDialog;
    /** Ticks the code page's countdown; remainingSeconds is what is left of it. */
    public Timer timer;
    public int remainingSeconds;
    /** Set while the countdown to Resend runs. */
    public boolean countdownRunning;
    public int resendCount;

    private View sendLayout;
    private View verifyLayout;
    private View numberProgress;
    private View codeProgress;
    public CountryCodePicker countryCodePicker;
    private EditText phoneNumberText;
    private CheckBox termsCheckBox;
    private EditText otpEditText;
    private TextView subtitleText;
    private TextView otpTimerText;
    private TextView resendText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SignUpActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        sendLayout = findViewById(R.id.sendLayout);
        verifyLayout = findViewById(R.id.verifyLayout);
        numberProgress = findViewById(R.id.progressLayoutNumberPage);
        codeProgress = findViewById(R.id.progressLayoutPasswordPage);
        countryCodePicker = findViewById(R.id.countryCodePicker);
        phoneNumberText = findViewById(R.id.signup_phone_number);
        termsCheckBox = findViewById(R.id.termsCheckBox);
        otpEditText = findViewById(R.id.etOtp);
        subtitleText = findViewById(R.id.subtitleText);
        otpTimerText = findViewById(R.id.otpTimerText);
        resendText = findViewById(R.id.resendText);

        viewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
        if (viewModel.signUpType == null) {
            viewModel.init(this);
        }

        findViewById(R.id.check_box_and_text).setVisibility(GlobalSettings.showTerms ? View.VISIBLE : View.GONE);
        termsCheckBox.setChecked(PreferenceDataManager.quickGet("taken_termcondition_permission", false));
        findViewById(R.id.submitButton).setOnClickListener(v -> onSubmit());
        findViewById(R.id.buttonNext).setOnClickListener(v -> verifyOtp(otpEditText.getText().toString()));
        resendText.setOnClickListener(v -> onResend());
        findViewById(R.id.changeNumberText).setOnClickListener(v -> handler.post(new SignUpRunnable(this, 0)));
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.verificationCode.setValue(s.toString());
                // A full six-digit code is checked at once, without a tap on Verify.
                if (s.length() == 6 && otpEditText.isEnabled()) {
                    verifyOtp(s.toString());
                }
            }
        });

        viewModel.showSendButton.observe(this, show -> sendLayout.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.showVerifyLayout.observe(this, show -> verifyLayout.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.showResendOption.observe(this, show -> resendText.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.progress.observe(this, this::applyProgress);
        viewModel.otpTimerText.observe(this, text -> otpTimerText.setText(text));
        viewModel.otpTimerFinished.observe(this, finished -> {
            if (Boolean.TRUE.equals(finished) && GlobalSettings.allowResend) {
                viewModel.showResendOption.setValue(Boolean.TRUE);
            }
        });
        viewModel.otpRequestResult.observe(this, new SignUpObserver(this, 0));
        viewModel.otpVerifyResult.observe(this, new SignUpObserver(this, 1));
        ((MutableLiveData<Boolean>) viewModel.updateAvailable.getValue()).observe(this, new SignUpObserver(this, 2));
        viewModel.otpVerificationResult.observe(this, new SignUpObserver(this, 3));

        if (!Boolean.TRUE.equals(viewModel.showVerifyLayout.getValue())) {
            handler.post(new SignUpRunnable(this, 0));
        }
        // The server may have asked for a newer version: offered once the screen is up.
        handler.post(new SignUpRunnable(this, 1));
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    /** Back on the code page returns to the number page; on the number page it leaves. */
    @Override
    public void handleBackPressed() {
        if (Boolean.TRUE.equals(viewModel.showVerifyLayout.getValue())) {
            handler.post(new SignUpRunnable(this, 0));
        } else {
            super.handleBackPressed();
        }
    }

    /** Next on the number page: the terms must be accepted and the device online. */
    private void onSubmit() {
        if (GlobalSettings.showTerms && !termsCheckBox.isChecked()) {
            alert(getString(R.string.accept_terms_dialog_content));
        } else if (!Util.hasConnection(this)) {
            alert(getString(R.string.noInternetMessage));
        } else {
            sendOtp();
        }
    }

    /**
     * Takes the number entered and asks for a code. The number is written with digits only (spaces
     * and dashes are dropped, and a leading trunk 0 too: the country code stands in its place);
     * an empty number, or one that is not 6 to 14 digits, is refused with invalid_number_message.
     */
    public void sendOtp() {
        String entered = phoneNumberText.getText().toString().replaceAll("[\\s\\-()]", "");
        String national = entered.replaceFirst("^0+", "");
        if (national.isEmpty() || !national.matches("\\d{6,14}")) {
            alert(getString(R.string.invalid_number_message));
            return;
        }
        if (termsCheckBox.isChecked()) {
            PreferenceDataManager.quickPut("taken_termcondition_permission", true);
        }
        countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        number = national;
        Timber.d("sendOtp %s %s", countryCode, number);
        showProgress();
        requestOtp();
    }

    /** The user check (captcha) passed: the code for the number is asked for. */
    public void onVerified() {
        requestOtp();
    }

    /** Asks the verifier of this attempt for a code for countryCode and number. */
    public void requestOtp() {
        OtpService service = viewModel.service;
        if (service == null) {
            hideProgress();
            alert(getString(R.string.signup_attempt_failed_plz_try_later));
            return;
        }
        otpSent = true;
        service.requestCode(countryCode, number, new OtpRequestCallback(viewModel));
    }

    /** Resend on the code page: a new code for the same number, when online. */
    private void onResend() {
        if (!Util.hasConnection(this)) {
            alert(getString(R.string.noInternetMessage));
            return;
        }
        resendCount++;
        restartVerification();
    }

    /** Asks again for a code for the number of this attempt; the code page stays. */
    public void restartVerification() {
        otpEditText.setText("");
        showProgress();
        requestOtp();
    }

    /** Checks the code entered. Nothing entered is refused as a wrong code. */
    public void verifyOtp(String code) {
        if (code == null || code.trim().isEmpty()) {
            alert(getString(R.string.invalid_password_alert));
            return;
        }
        OtpService service = viewModel.service;
        if (service == null) {
            alert(getString(R.string.signup_attempt_failed_plz_try_later));
            return;
        }
        showVerifyingProgress();
        service.verifyCode(countryCode, number, code.trim(), new OtpRequestCallback(viewModel));
    }

    /** The code page opened: it names the number and starts the countdown to Resend. */
    public void onVerificationStarted() {
        subtitleText.setText(String.format(Locale.getDefault(), getString(R.string.verification_code_sent_to_number), countryCode + number));
        otpEditText.setText("");
        cancelTimer();
        remainingSeconds = GlobalSettings.otpTimeout;
        showRemaining();
        timer = new Timer();
        countdownRunning = true;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(SignUpActivity.this::countDown);
            }
        }, 1000L, 1000L);
    }

    private void countDown() {
        if (timer == null) {
            return;
        }
        remainingSeconds--;
        showRemaining();
        if (remainingSeconds <= 0) {
            cancelTimer();
            if (GlobalSettings.allowResend) {
                viewModel.showResendOption.setValue(Boolean.TRUE);
            }
        }
    }

    private void showRemaining() {
        int seconds = Math.max(remainingSeconds, 0);
        otpTimerText.setText(String.format(Locale.getDefault(), getString(R.string.otp_time_sec),
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
    }

    /**
     * A new code is asked for: the countdown to Resend stops and its text clears until the code page
     * starts it again, and the time of this resend is kept.
     */
    public void resetOtpTimer() {
        cancelTimer();
        viewModel.resendTime = System.currentTimeMillis();
        otpTimerText.setText("");
        viewModel.showResendOption.setValue(Boolean.FALSE);
    }

    private void cancelTimer() {
        countdownRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Puts the pages back to their start: no code typed, no countdown, no progress. */
    public void refreshViews() {
        otpEditText.setText("");
        otpTimerText.setText("");
        viewModel.showResendOption.setValue(Boolean.FALSE);
        applyProgress(viewModel.progress.getValue());
    }

    /** The code was refused: the user may type it again or ask for a new one. */
    public void showVerificationFailed() {
        hideProgress();
        otpEditText.setText("");
        viewModel.showResendOption.setValue(Boolean.TRUE);
        alert(getString(R.string.verification_phone_number_failed));
    }

    /** Progress while the number is sent (1) or the code checked (2); 0 hides it. */
    private void applyProgress(Integer state) {
        int value = state == null ? 0 : state;
        numberProgress.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        codeProgress.setVisibility(value == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.submitButton).setEnabled(value == 0);
        findViewById(R.id.buttonNext).setEnabled(value == 0);
        otpEditText.setEnabled(value != 2);
    }

    public void showProgress() {
        viewModel.progress.setValue(1);
    }

    public void showVerifyingProgress() {
        viewModel.progress.setValue(2);
    }

    public void hideProgress() {
        viewModel.progress.setValue(0);
    }

    /** A message with an OK button. */
    public void alert(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DismissDialogClickListener(0))
                .show();
    }

    /** Tells the dialer service of an action, as the extra key of its broadcast. */
    public void sendAction(String action, String value) {
        sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent").putExtra(action, value).setPackage(getPackageName()));
    }

    /**
     * The account exists: the dialer registers with it and the dashboard opens in a new task, so
     * Back does not return to sign-up.
     */
    public void completeSignUp() {
        hideProgress();
        cancelTimer();
        if (viewModel.service != null) {
            viewModel.service.cancel();
        }
        Intent intent = new Intent(this, DashboardPicker.dashboardClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
