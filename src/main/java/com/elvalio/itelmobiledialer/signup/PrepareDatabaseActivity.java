/*
 * Shows a waiting layout while the local database is prepared. It registers the preference manager
 * with the application context, sets the flag that the database may be created, then hands a
 * DatabaseSetupRunnable for this activity to Executor.ex.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;

import signupflow.DatabaseSetupRunnable;

public class PrepareDatabaseActivity extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_database);

        getIntent().getBooleanExtra("KEY_IS_BACK_UP_RESTORED", false);

        PreferenceDataManager.register(
                getApplicationContext());
        PreferenceDataManager.setIsReadyToCreateDB();

        Executor.ex(new DatabaseSetupRunnable(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
