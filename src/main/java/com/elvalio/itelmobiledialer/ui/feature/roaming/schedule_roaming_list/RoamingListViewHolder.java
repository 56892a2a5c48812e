package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the scheduled roaming list: the switch's date and time. */
public final class RoamingListViewHolder extends RecyclerView.ViewHolder {
    public final ScheduleRoamingListAdapter adapter;
    public final TextView text;

    public RoamingListViewHolder(View view, ScheduleRoamingListAdapter adapter) {
        super(view);
        this.adapter = adapter;
        this.text = view.findViewById(android.R.id.text1);
    }
}
