package com.elvalio.itelmobiledialer.ui.feature.roaming;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

/**
 * The roaming screens' host: it shows the fragment whose class name the starting intent gives
 * ("fragment_class_name"), with the fragment arguments taken from the intent's extras.
 */
public class RoamingActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT_CLASS_NAME = "fragment_class_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaming);
        ToolbarHelper.setUpToolbar(this, getString(R.string.roaming), true);
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS_NAME);
            if (className == null) {
                finish();
                return;
            }
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit();
        }
    }
}
