/*
 * Shows a screen that cannot be dismissed by touching outside it and stops DialerService as soon
 * as it is created. doLogout then starts LogoutPerformActivity and finishes this activity.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.service.DialerService;

public final class InvalidLoginActivity extends AppCompatActivity {
    public final void doLogout(View view) {
        Intent intent = new Intent(this, LogoutPerformActivity.class);
        // setFlags replaces every flag already on the intent, so it must come before the two
        // addFlags calls; in the reverse order the added flags would be dropped.
        intent.setFlags(0x10008000);
        intent.addFlags(0x4000000);
        intent.addFlags(0x10000);
        startActivity(intent);
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_invalid_login);
        setFinishOnTouchOutside(false);
        Intent dialerServiceLauncher = new Intent(InvalidLoginActivity.this, DialerService.class);
        stopService(dialerServiceLauncher);
    }

}
