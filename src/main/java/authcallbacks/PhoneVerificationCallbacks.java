package authcallbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.numberVerification.NumberVerificationActivity;

import completionlisteners.PhoneSignInCompletion;

import timber.log.Timber;

/**
 * The answers to NumberVerificationActivity's phone-number verification: a sent code keeps its
 * verification id and shows the code input; a number verified without typing (the code read
 * automatically) signs in at once; a failure is shown with the screen's cancel left to the user.
 */
public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final NumberVerificationActivity activity;

    public PhoneVerificationCallbacks(NumberVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        activity.verificationId = verificationId;
        showCodeInput(activity, activity.getString(R.string.enterVerificationCode));
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnCompleteListener(activity, new PhoneSignInCompletion(activity, 1));
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        Timber.e(exception, "number verification failed");
        ((TextView) activity._$_findCachedViewById(R.id.description))
                .setText(activity.getString(R.string.numberVerificationFailed, exception.getMessage()));
        ((ProgressBar) activity._$_findCachedViewById(R.id.progress)).setVisibility(View.GONE);
    }

    /** Hides the progress and shows the code input under the given message. */
    public static void showCodeInput(NumberVerificationActivity activity, String message) {
        ((TextView) activity._$_findCachedViewById(R.id.description)).setText(message);
        ((ProgressBar) activity._$_findCachedViewById(R.id.progress)).setVisibility(View.GONE);
        ((TextView) activity._$_findCachedViewById(R.id.input_otp)).setVisibility(View.VISIBLE);
        ((EditText) activity._$_findCachedViewById(R.id.etOtp)).setVisibility(View.VISIBLE);
        ((MaterialButton) activity._$_findCachedViewById(R.id.btVerify)).setVisibility(View.VISIBLE);
    }
}
