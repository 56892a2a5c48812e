package com.elvalio.itelmobiledialer.ui.activity.sign_up_entrance;

import android.os.Bundle;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;

/**
 * Where the tour leads when both the entrance screen and login are on (FeatureFlags): the user
 * picks between signing up as a new user and logging in to an existing account.
 */
public class EntranceMethodSelectionActivity extends BaseWithoutCredentialActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrance_method_selection);
        findViewById(R.id.signUpButton).setOnClickListener(v -> {
            SignUpActivity.start(this);
            finish();
        });
        findViewById(R.id.loginButton).setOnClickListener(v -> {
            LoginActivity.DEFAULT_DOMAIN_ENTRY.INSTANCE.start(this);
            finish();
        });
    }
}
