package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.os.Bundle;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

/** The dial pad on a screen of its own, for dashboards whose call tab opens it from the button. */
public class DialPadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_pad);
        // A restored activity already holds its fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.dialpadContainer, new DialpadFragment())
                    .commit();
        }
    }
}
