/*
 * Settings screen that shows the username and password stored in preference data, under a toolbar,
 * together with a note built from an HTML string resource.
 */
package com.elvalio.itelmobiledialer.setting;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

public class UserCredentialsActivity extends BaseActivity {

    public TextView messageTextView;
    public TextView usernameTextView;
    public TextView passwordTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_credentials);
        ToolbarHelper.setupToolbar(this, getBaseContext().getResources().getString(R.string.user_credentials), true);

        usernameTextView = findViewById(R.id.username);
        passwordTextView = findViewById(R.id.password);
        messageTextView = findViewById(R.id.note_user_credential);

        // The values are read once on creation, so changes made while the screen is open appear
        // only after it is recreated.
        usernameTextView.setText(PreferenceDataManager.getUserName());
        passwordTextView.setText(PreferenceDataManager.getUserPassword());

        // The markup in the resource becomes styled text instead of appearing literally; this
        // two-argument fromHtml exists from API 24.
        Spanned sp = Html.fromHtml(getString(R.string.note_user_credential), Html.FROM_HTML_MODE_LEGACY);
        messageTextView.setText(sp);
    }

}
