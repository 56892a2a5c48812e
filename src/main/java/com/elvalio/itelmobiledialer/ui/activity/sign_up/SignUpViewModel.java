package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.settings.GlobalSettings;

import com.elvalio.itelmobiledialer.types.SignUpType;

import kotlin.Lazy;
import kotlin.LazyKt;

import otp.ItelOtpService;
import otp.OtpService;

/**
 * The sign-up screen's state: which page shows (number or code), the verifier in use and what it
 * reported.
 */
public final class SignUpViewModel extends ViewModel {
    /** The verifier of this attempt; lastSignUpType is the one last switched to. */
    public SignUpType signUpType;
    public SignUpType lastSignUpType;
    /** Null when the verifier of signUpType is not part of this build. */
    public OtpService service;
    /** The verifier's name for the code sent, when it gives one. */
    public String verificationId;

    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> showSendButton = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> showVerifyLayout = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> showResendOption = new MutableLiveData<>(false);
    /** The code typed on the code page. */
    public final MutableLiveData<String> verificationCode = new MutableLiveData<>("");
    /** The countdown text to Resend, when a task ticks it; the activity shows it. */
    public final MutableLiveData<String> otpTimerText = new MutableLiveData<>();
    /** Set when the countdown to Resend has ended, cleared when a new code is asked for. */
    public final MutableLiveData<Boolean> otpTimerFinished = new MutableLiveData<>(false);
    /** true offers an optional update, false asks for a mandatory one. */
    public final Lazy<MutableLiveData<Boolean>> updateAvailable = LazyKt.lazy(MutableLiveData::new);

    public final MutableLiveData<OtpRequestResult> otpRequestResult = new MutableLiveData<>();
    public final MutableLiveData<OtpVerifyResult> otpVerifyResult = new MutableLiveData<>();
    public final MutableLiveData<OtpVerificationResult> otpVerificationResult = new MutableLiveData<>();

    /**
     * Sets the verifier that the settings name; with none named, the app's own one-time code in an
     * SMS from its server.
     */
    public void init(Context context) {
        SignUpType type = GlobalSettings.signUpType != null ? GlobalSettings.signUpType : SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER;
        signUpType = type;
        lastSignUpType = type;
        service = create(type, context);
    }

    /**
     * The OtpService of a sign-up type. The app's own codes (ITEL_OTP_*) go through the dialer
     * service to the signalling server; the Firebase and Huawei phone verifiers are not part of
     * this build, so they have none.
     */
    public static OtpService create(SignUpType type, Context context) {
        switch (type) {
            case ITEL_OTP_IN_MESSAGE___NUMBER:
                return new ItelOtpService(context.getApplicationContext(), "signup");
            case ITEL_OTP_HUAWEI___NUMBER:
                return new ItelOtpService(context.getApplicationContext(), "huawei_signup");
            default:
                return null;
        }
    }

    @Override
    protected void onCleared() {
        if (service != null) {
            service.cancel();
        }
    }
}
