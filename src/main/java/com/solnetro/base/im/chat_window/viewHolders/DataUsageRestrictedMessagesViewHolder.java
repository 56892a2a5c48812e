package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** A file message not downloaded because of the data usage settings: its description, as a text bubble shows it. */
public class DataUsageRestrictedMessagesViewHolder extends TextMessageViewHolder {
    public DataUsageRestrictedMessagesViewHolder(View itemView) {
        super(itemView);
    }
}
