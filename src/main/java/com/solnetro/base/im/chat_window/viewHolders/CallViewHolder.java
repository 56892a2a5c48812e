package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** A call log entry in the chat (a missed or made call), shown as a system bubble. */
public class CallViewHolder extends SystemMessageViewHolder {
    public CallViewHolder(View itemView) {
        super(itemView);
    }
}
