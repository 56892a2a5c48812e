/*
 * Listens for a Firebase sign-in task and ends NumberVerificationActivity with its outcome. The
 * activity passed in must be that screen, and only case 1 is handled, so one listener instance
 * serves one screen.
 */
package completionlisteners;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.numberVerification.NumberVerificationActivity;

import authcallbacks.PhoneVerificationCallbacks;

import timber.log.Timber;

/**
 * The end of a sign-in with a phone credential (case 1, NumberVerificationActivity): on success
 * the screen returns "verified" true with RESULT_OK; on failure the code input is shown again with
 * the reason.
 */
public final class PhoneSignInCompletion implements OnCompleteListener<AuthResult> {
    public final Activity activity;
    public final int caseNo;

    public PhoneSignInCompletion(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // A listener built with another case number throws only when its task completes, not when
        // it is built.
        if (caseNo != 1) {
            throw new IllegalStateException("PhoneSignInCompletion: unknown case " + caseNo);
        }
        // This cast throws ClassCastException for any other activity.
        NumberVerificationActivity screen = (NumberVerificationActivity) activity;
        if (task.isSuccessful()) {
            Intent result = new Intent();
            result.putExtra("verified", true);
            screen.setResult(Activity.RESULT_OK, result);
            screen.finish();
        } else {
            Exception e = task.getException();
            Timber.e(e, "sign-in with the phone credential failed");
            // A failure with no exception puts an empty reason into the message.
            String reason = e != null ? e.getMessage() : "";
            PhoneVerificationCallbacks.showCodeInput(screen, screen.getString(R.string.numberVerificationFailed, reason));
        }
    }
}
