package signupflow;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.nurutalk.app.R;

/**
 * The receivers of AutoSignUpActivity. Kind 0: SMS_SENT and SMS_DELIVERED of the sign-up SMS; a
 * send that failed ends the sign-up. Kind 1: the sign-up intent (the service's "requesttype"
 * broadcasts) and incoming SMS; "signup_success" ends the sign-up and closes the screen.
 */
public final class SignUpReceiver extends BroadcastReceiver {
    public final BaseActivity activity;
    public final int kind;

    public SignUpReceiver(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            if ("SMS_SENT".equals(intent.getAction()) && getResultCode() != Activity.RESULT_OK) {
                SignUpController.signUpInProgress = false;
                activity.dismissProgress();
                activity.toastLong(R.string.smsCouldNotBeSent);
            }
        } else if ("signup_success".equals(intent.getStringExtra("requesttype"))) {
            SignUpController.signUpInProgress = false;
            activity.dismissProgress();
            activity.finish();
        }
    }
}
