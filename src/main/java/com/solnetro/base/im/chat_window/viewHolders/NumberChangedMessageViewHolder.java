package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

/** The notice that a contact changed number, shown as a system bubble. */
public class NumberChangedMessageViewHolder extends SystemMessageViewHolder {
    public NumberChangedMessageViewHolder(View itemView) {
        super(itemView);
    }
}
