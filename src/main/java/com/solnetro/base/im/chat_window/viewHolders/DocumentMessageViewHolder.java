package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** A document message bubble: its file name and caption, as a text bubble shows them. */
public class DocumentMessageViewHolder extends TextMessageViewHolder {
    public DocumentMessageViewHolder(View itemView) {
        super(itemView);
    }
}
