/*
 * Shows two switches that control whether media is used on mobile data and on Wi-Fi, each bound to
 * a PreferenceSwitches key. The listeners write every toggle straight to its key. The switches are
 * then set from the stored values, so the screen opens in the saved state.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.mlkit_vision_face.PreferenceSwitches;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

public class DataUsageSettingsActivity extends BaseActivity {

    public SwitchCompat mobileDataSwitch;
    public SwitchCompat wifiDataSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_usages_settings_layout);

        mobileDataSwitch = findViewById(R.id.sMobileData);
        wifiDataSwitch = findViewById(R.id.sWifiData);

        // Listeners are attached before the initial setChecked calls, so restoring a state that
        // differs from the layout default writes the same stored value back.
        mobileDataSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceSwitches.set("MEDIA_ON_MOBILE_DATA", isChecked);
        });
        wifiDataSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            PreferenceSwitches.set("MEDIA_ON_WIFI_DATA", isChecked);
        });

        // The toolbar becomes the action bar; when one is present, it gets an Up button and the
        // data usage title.
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setTitle(getString(R.string.dataUsage));
        }

        boolean mobile_data = PreferenceSwitches.isOn("MEDIA_ON_MOBILE_DATA");
        boolean wifi_data = PreferenceSwitches.isOn("MEDIA_ON_WIFI_DATA");
        mobileDataSwitch.setChecked(mobile_data);
        wifiDataSwitch.setChecked(wifi_data);

    }

}
