/*
 * Shows the logout layout and, in the same onCreate, passes Executor.ex a LogoutTask built from
 * this activity and DEFAULT_MODE.
 */
package com.elvalio.itelmobiledialer.profile.logout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import logout.LogoutTask;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;

public final class LogoutPerformActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_logout_perform);
        Executor.ex(new LogoutTask(this, DEFAULT_MODE));
    }
}
