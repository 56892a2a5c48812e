package com.elvalio.itelmobiledialer.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of a settings screen, as the chats settings layout's binding
 * (app.databinding.SettingsChatsBinding) holds three of them.
 */
public class SettingsItemView extends LinearLayout {

    public SettingsItemView(Context context) {
        this(context, null);
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
