package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import android.os.AsyncTask;

import androidx.emoji2.text.q_2;

import com.solnetro.base.data.api.login.LoginApi;
import com.solnetro.base.data.api.login.PasswordListener;

/**
 * The single-button login (TaskDispatcher 24): logs the user in with the pin (user name) and
 * password that the request holds, through the login API, off the main thread. The request's
 * listener (a PasswordListener) hears the outcome.
 */
public final class PinDetailsTask extends AsyncTask<Void, Void, Void> {
    /** The dialer version the login screen sends with its login requests. */
    private static final String DIALER_VERSION = "1.2.4";

    private final q_2 request;

    public PinDetailsTask(q_2 request) {
        this.request = request;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LoginApi.getInstance().login(DIALER_VERSION, (String) request.c, (String) request.d, (PasswordListener) request.e);
        return null;
    }
}
