package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import com.nurutalk.app.R;

/**
 * Acts on a finished login request, on the UI thread. Mode 0: success lets the view model report
 * the login as done, which opens the home screen; failure ends the loading state and tells the
 * user.
 */
public final class LoginResponseTask implements Runnable {
    public final LoginActivity activity;
    public final boolean success;
    public final int mode;

    public LoginResponseTask(LoginActivity activity, boolean success, int mode) {
        this.activity = activity;
        this.success = success;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (success) {
            activity.getViewModel().getProcessLoginSuccess().getValue().setValue(true);
        } else {
            activity.setLoadingState(false);
            activity.alert(activity.getString(R.string.login_failed));
        }
    }
}
