package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of a paged list whose item is not loaded yet (empty_contact_layout): it shows the
 * placeholder layout until the real row replaces it.
 */
public class EmptyContactViewHolder extends RecyclerView.ViewHolder {

    public EmptyContactViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView() {
        itemView.invalidate();
    }
}
