/*
 * Shows the settings screen: onCreate inflates the activity_settings layout, titles the toolbar
 * with the settings string and, on first creation only, adds a SettingsFragment to settingsHolder.
 * onPause commits a transaction that removes a newly built SettingsFragment.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import checks.NullChecks;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment;

import toolbar.ToolbarHelper;

public final class SettingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before any fragment transaction because settingsHolder must be in the
        // content view by the time the committed transaction runs.
        DataBindingUtil.setContentView(this, R.layout.activity_settings);
        String string = getString(R.string.settings);
        NullChecks.checkExpressionValue(string, "getString(...)");
        ToolbarHelper.setUpToolbar(this, string, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int initMarker = SettingsFragment.initMarker;
        // A new SettingsFragment is placed in settingsHolder when onCreate runs without saved state.
        if (bundle == null) {
            transaction.add(R.id.settingsHolder, new SettingsFragment(), (String) null);
            // commit() schedules the add rather than running it at once.
            transaction.commit();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.remove(new SettingsFragment());
        transaction.commit();
    }
}
