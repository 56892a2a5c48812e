package com.elvalio.itelmobiledialer.ui.activity.sign_up;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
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

    /** The number page's progress shows (a number is being sent). */
    public final LiveData<Boolean> numberProgress = Transformations.map(progress, state -> state != null && state == 1);
    /** The code field shows with the code page. */
    public final LiveData<Integer> progressVisibility = Transformations.map(showVerifyLayout, show -> Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE);
    /** The code page's controls take input unless a code is being checked. */
    public final LiveData<Boolean> otpEnabled = Transformations.map(progress, state -> state == null || state != 2);
    /** Resend may be offered. */
    public boolean showButtons = GlobalSettings.allowResend;
    /** The terms check box; null until the screen sets it. */
    public final MutableLiveData<Boolean> termsAccepted = new MutableLiveData<>();
    /** Next on the number page may be tapped. */
    public final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>(true);
    /** Change number may be offered on the code page. */
    public final Lazy<MutableLiveData<Boolean>> buttonEnabled = LazyKt.lazy(() -> new MutableLiveData<>(true));
    /** The number the code was sent to, and the texts above the pages. */
    public final MutableLiveData<String> phoneText = new MutableLiveData<>();
    public final MutableLiveData<String> titleText = new MutableLiveData<>();
    public final MutableLiveData<String> subtitleText = new MutableLiveData<>();
    /** When a code was last asked for again (ms), and the time of the resend before it. */
    public long resendTime;
    public long lastResendTime;

    /** The country picker shows the flag and the phone code, not the name code (as activity_signup). */
    public boolean getShowFlag() {
        return true;
    }

    public boolean getShowNameCode() {
        return false;
    }

    public boolean getShowPhoneCode() {
        return true;
    }

    /** The terms text carries links. */
    public MovementMethod movementMethod() {
        return LinkMovementMethod.getInstance();
    }

    public boolean isTermsRequired() {
        return GlobalSettings.showTerms;
    }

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
