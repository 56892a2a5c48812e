package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** An event message bubble: the event's description, as a text bubble shows it. */
public class EventMessageViewHolder extends TextMessageViewHolder {
    public EventMessageViewHolder(View itemView) {
        super(itemView);
    }
}
