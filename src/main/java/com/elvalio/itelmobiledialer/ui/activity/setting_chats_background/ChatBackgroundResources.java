/*
 * Holds the fixed list of chat background drawables as boxed resource ids, kept in the order they
 * are offered.
 */
package com.elvalio.itelmobiledialer.ui.activity.setting_chats_background;

import com.nurutalk.app.R;

/** The chat backgrounds offered, as drawable ids. */
public final class ChatBackgroundResources {
    public static final Integer[] backgrounds = {
            R.drawable.chat_background_1, R.drawable.chat_background_2, R.drawable.chat_background_3,
            R.drawable.chat_background_4, R.drawable.chat_background_5, R.drawable.chat_background_6,
            R.drawable.chat_background_7};

    /**
     * The private constructor keeps this holder class from being instantiated outside itself.
     */
    private ChatBackgroundResources() {
    }
}
