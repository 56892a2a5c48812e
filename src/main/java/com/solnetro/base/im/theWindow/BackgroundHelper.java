package com.solnetro.base.im.theWindow;

import android.view.View;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * Shows the chat background picked for a chat (a drawable stored under "<chat>_chat_background"),
 * else the one picked for all chats, else none.
 */
public final class BackgroundHelper {
    private static final String ALL_CHATS_KEY = "ALL_CHAT_DEFAULT_BACKGROUND_KEY_chat_background";
    private final View view;

    public BackgroundHelper(View view) {
        this.view = view;
    }

    public void changeBackGround(String backgroundKey) {
        int background = PreferenceDataManager.quickGet(backgroundKey, 0);
        if (background == 0) {
            background = PreferenceDataManager.quickGet(ALL_CHATS_KEY, 0);
        }
        if (background != 0) {
            view.setBackgroundResource(background);
        } else {
            view.setBackground(null);
        }
    }
}
