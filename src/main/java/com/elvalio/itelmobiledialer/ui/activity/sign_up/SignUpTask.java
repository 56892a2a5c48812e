package com.elvalio.itelmobiledialer.ui.activity.sign_up;

/** A step of the sign-up screen, run on its handler. 1 asks again for a code for the same number. */
public final class SignUpTask implements Runnable {
    public final SignUpActivity activity;
    public final int kind;

    public SignUpTask(SignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                activity.restartVerification();
                break;
            default:
                break;
        }
    }
}
