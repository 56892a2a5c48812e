/*
 * Loads and saves one flag. The switch stays disabled until a background read (Executor.ex) of the
 * target's row returns. Gui.get().run then shows the value on the main thread and only afterwards
 * attaches the listener. Each toggle writes on the background executor: it reads the row first and
 * builds a new one when there is none.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

/**
 * The custom notification switch of one chat target (a contact's number, or a group with
 * is_target_group): "target_key" names the target, "target_name_key" is the title. The switch is
 * stored in the target's custom notification row.
 */
public class NotificationSettingsActivity extends BaseActivity {
    public static int stableState;

    private String target;
    private SwitchCompat customSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings_target);
        target = getIntent().getStringExtra("target_key");
        String title = getIntent().getStringExtra("target_name_key");
        ToolbarHelper.setupToolbar(this, title != null ? title : getString(R.string.notification_settings), true);
        customSwitch = findViewById(R.id.customNotificationSwitch);
        customSwitch.setEnabled(false);
        Executor.ex(() -> {
            // With no target extra the read is skipped, so the switch shows off and stays
            // disabled.
            boolean enabled = target != null
                    && AppDatabase.get().customNotificationParamsDao().isCustomNotificationEnable(target);
            Gui.get().run(() -> {
                customSwitch.setChecked(enabled);
                customSwitch.setEnabled(target != null);
                // The listener is attached after setChecked; attached earlier, showing the loaded
                // value would fire it and write that value straight back.
                customSwitch.setOnCheckedChangeListener((button, checked) -> save(checked));
            });
        });
    }

    private void save(boolean enabled) {
        String key = target;
        Executor.ex(() -> {
            CustomNotificationParam param = AppDatabase.get().customNotificationParamsDao().getCustomNotificationParam(key);
            // The first toggle for a target with no row builds a new row keyed by the target, so
            // the insert below creates it.
            if (param == null) {
                param = CustomNotificationParam.newBuilder().target(key).build();
            }
            param.isCustomNotificationEnable = enabled;
            AppDatabase.get().customNotificationParamsDao().insert(param);
        });
    }
}
