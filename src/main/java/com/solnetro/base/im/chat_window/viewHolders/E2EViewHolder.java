package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.R;

/** The notice at the top of a secret chat that its messages are end-to-end encrypted. */
public class E2EViewHolder extends RecyclerView.ViewHolder {
    public E2EViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView() {
        ((TextView) itemView.findViewById(R.id.tvMessage)).setText(com.nurutalk.app.R.string.messages_are_end_to_end_encrypted);
    }
}
