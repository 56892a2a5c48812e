/*
 * Checks, in order, the network, the phone number and the password; the first check that fails
 * shows an alert and stops before loading starts. Once all checks pass, it sends the login to the
 * RCell API for that variant or to LoginApi otherwise. Both report only a boolean through
 * postValue on the view model's loginResponse. Credentials are written to preferences only in the
 * LoginApi branch.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import android.view.View;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.RCellApi;
import com.solnetro.base.data.api.login.LoginApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.util3.AppUtils;
import config.AppConfig;
import timber.log.Timber;

/**
 * The login screen's button: checks the number and password, then asks the login service of the
 * build (the operator's API for its variant, else the billing login) and reports the outcome to
 * the view model's loginResponse. A successful login keeps the credentials it used.
 */
public final class LoginClickHandler {
    /**
     * Sent as the dialer version with every login request, to either API.
     */
    private static final String DIALER_VERSION = "1.2.4";

    public final LoginActivity activity;

    public LoginClickHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void onLoginClick(View view) {
        LoginActivity screen = activity;
        if (!AppUtils.isNetworkConnected(screen)) {
            screen.alert(screen.getString(R.string.network_dialog_content));
            return;
        }
        // The phone is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        String phone = String.valueOf(screen.getBinding().etPhone.getText()).trim();
        String password = String.valueOf(screen.getBinding().etPassword.getText());
        LoginViewModel viewModel = screen.getViewModel();
        if (!viewModel.isValidPhone(phone)) {
            screen.alert(screen.getString(R.string.invalidUserName));
            return;
        }
        if (!LoginViewModel.Companion.isValidPassword(password)) {
            screen.alert(screen.getString(R.string.passwordLengthInvalid));
            return;
        }
        // Loading starts only after every check has passed.
        screen.setLoadingState(true);
        if (AppConfig.dialerVariant == DialerService.DialerVariant.RCELL) {
            RCellApi.getInstance().loginRequest(phone, password, new RCellApi.RCellApiListener() {
                @Override
                public void onSuccess(String response) {
                    // postValue lets this listener run off the main thread, and the value is
                    // delivered on the main thread later.
                    viewModel.getLoginResponse().getValue().postValue(true);
                }

                @Override
                public void onFailed(String response) {
                    Timber.w("login failed: %s", response);
                    viewModel.getLoginResponse().getValue().postValue(false);
                }
            }, DIALER_VERSION);
        } else {
            LoginApi.getInstance().login(DIALER_VERSION, phone, password, (exception, success) -> {
                if (success) {
                    // The same phone string is stored as both the user name and the phone number.
                    PreferenceDataManager.setUserName(phone);
                    PreferenceDataManager.setUserPhoneNo(phone);
                    PreferenceDataManager.setUserPassword(password);
                } else if (exception != null) {
                    Timber.w(exception, "login failed");
                }
                // Reached on both outcomes; a failure with a null exception posts false without
                // logging anything.
                viewModel.getLoginResponse().getValue().postValue(success);
            });
        }
    }
}
