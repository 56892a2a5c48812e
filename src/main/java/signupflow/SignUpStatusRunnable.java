package signupflow;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * Case 1: the status check of a running auto sign-up. While it runs the check comes back every
 * second; once it has ended (SignUpReceiver) the progress is closed.
 */
public final class SignUpStatusRunnable implements Runnable {
    public final SignUpController controller;
    public final Object extra;
    public final int caseNo;

    public SignUpStatusRunnable(SignUpController controller, Object extra, int caseNo) {
        this.controller = controller;
        this.extra = extra;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        if (caseNo != 1) {
            return;
        }
        if (SignUpController.signUpInProgress) {
            controller.handler.postDelayed(this, 1000);
        } else {
            ((BaseActivity) controller.context).dismissProgress();
        }
    }
}
