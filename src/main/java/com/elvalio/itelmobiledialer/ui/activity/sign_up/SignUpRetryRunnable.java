package com.elvalio.itelmobiledialer.ui.activity.sign_up;

/**
 * Posted by the retry buttons of the sign-up alerts (SignUpDialogClickListener) once the device
 * is online again. Case 1 asks again for a code for the number of this attempt; the progress is
 * already showing.
 */
public final class SignUpRetryRunnable implements Runnable {
    public final SignUpActivity activity;
    public final int action;

    public SignUpRetryRunnable(SignUpActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 1) {
            throw new IllegalStateException("SignUpRetryRunnable: unknown action " + action);
        }
        activity.requestOtp();
    }
}
