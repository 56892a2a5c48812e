package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

/** A location bubble: the place's description; a tap hands the message to the callback. */
public class LocationMessageViewHolder extends TextMessageViewHolder {
    private final ChatItemCallback callback;

    public LocationMessageViewHolder(View itemView, ChatItemCallback callback) {
        super(itemView);
        this.callback = callback;
    }

    @Override
    public void bindView(Message message, boolean isLastMessagePerSender, boolean isFirstMessagePerDay, boolean isLastMessagePerDay) {
        super.bindView(message, isLastMessagePerSender, isFirstMessagePerDay, isLastMessagePerDay);
        itemView.setOnClickListener(callback == null ? null : v -> callback.onItemClicked(message));
    }

    /** What the chat does when a location bubble is tapped. */
    public interface ChatItemCallback {
        void onItemClicked(Message message);
    }
}
