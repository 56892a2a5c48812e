/*
 * Shows the scheduled switches in a RecyclerView from the adapter's own copy of the list. setItems
 * replaces that copy and redraws, onCreateViewHolder inflates the platform's single-text row, and
 * onBindViewHolder writes each item's date and time and attaches its click listener.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;

import com.solnetro.base.data.db.entities.ScheduleRoamingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The scheduled roaming switches, one row each (date and time); a tap (ClickDispatcher kind 6)
 * opens that schedule through the handler's fragment.
 */
public final class ScheduleRoamingListAdapter extends RecyclerView.Adapter<RoamingListViewHolder> {

    public final RoamingListClickHandler handler;
    /**
     * Only setItems fills this list, so it always matches the last list handed in.
     */
    public final List<ScheduleRoamingItem> items = new ArrayList<>();

    public ScheduleRoamingListAdapter(RoamingListClickHandler handler) {
        this.handler = handler;
    }

    /**
     * Clears and then copies, so null leaves the list empty, and later changes to the caller's
     * list do not reach the adapter.
     */
    public void setItems(List<ScheduleRoamingItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // No diff is computed, so every row is redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoamingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RoamingListViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RoamingListViewHolder holder, int position) {
        ScheduleRoamingItem item = items.get(position);
        // The stored month is zero-based.
        holder.text.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                item.year, item.month + 1, item.day, item.hour, item.minute));
        // Holders are recycled, so the listener is replaced on every bind and carries this row's
        // current item.
        holder.itemView.setOnClickListener(new ClickDispatcher(6, holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
