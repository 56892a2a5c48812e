package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** A sticker, GIF or location request bubble: its readable content, as a text bubble shows it. */
public class MediaMessageViewHolder extends TextMessageViewHolder {
    public MediaMessageViewHolder(View itemView) {
        super(itemView);
    }
}
