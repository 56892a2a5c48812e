package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** An image or video message bubble: its caption and file, as a text bubble shows them. */
public class ImageAndVideoMessageViewHolder extends TextMessageViewHolder {
    public ImageAndVideoMessageViewHolder(View itemView) {
        super(itemView);
    }
}
