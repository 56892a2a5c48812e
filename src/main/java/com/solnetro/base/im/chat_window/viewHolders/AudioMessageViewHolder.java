package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** A voice message bubble: its description, as a text bubble shows it. */
public class AudioMessageViewHolder extends TextMessageViewHolder {
    public AudioMessageViewHolder(View itemView) {
        super(itemView);
    }
}
