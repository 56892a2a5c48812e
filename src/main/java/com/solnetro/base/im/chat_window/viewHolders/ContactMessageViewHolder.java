package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

/** A shared contact bubble: the contact's description, as a text bubble shows it. */
public class ContactMessageViewHolder extends TextMessageViewHolder {
    public ContactMessageViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(Message message, boolean isLastMessagePerSender, boolean isFirstMessagePerDay, boolean isLastMessagePerDay, int position) {
        bindView(message, isLastMessagePerSender, isFirstMessagePerDay, isLastMessagePerDay);
    }
}
