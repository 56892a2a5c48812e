package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.db.entities.message.Message;

/** A row that shows nothing: a message still loading, or one of a kind the chat does not show. */
public class EmptyMessageViewHolder extends RecyclerView.ViewHolder {
    public EmptyMessageViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView() {
        itemView.setVisibility(View.INVISIBLE);
    }

    public void bindViewForUnknown(Message message, int position, int itemCount) {
        itemView.setVisibility(View.GONE);
    }
}
