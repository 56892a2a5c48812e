package com.elvalio.itelmobiledialer.ui.activity.settings_chats;

import android.os.Bundle;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

/** The chat settings screen; the code gives it no settings of its own yet, only its title. */
public class ChatSettingsActivity extends BaseActivity {
    public static int stableState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        ToolbarHelper.setupToolbar(this, getString(R.string.chat_settings), true);
    }
}
