package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import com.solnetro.base.data.api.RCellApi;

/**
 * Passes the answer of an automatic login to the login screen's view model. RCellApi has already
 * stored the credentials the server sent when it reports success.
 */
public final class AutoLoginAnswer implements RCellApi.RCellApiListener {
    public final LoginViewModel viewModel;

    public AutoLoginAnswer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String response) {
        viewModel.getAutoLoginResponse().postValue(new AutoLoginResult(true, null));
    }

    @Override
    public void onFailed(String response) {
        viewModel.getAutoLoginResponse().postValue(new AutoLoginResult(false, response));
    }
}
