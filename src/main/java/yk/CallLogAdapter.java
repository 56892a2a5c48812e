/*
 * Feeds a contact's call history, page by page, into a RecyclerView. DIFF lets the paging adapter
 * match old and new rows by call id, and onBindViewHolder turns each item into an icon, a shifted
 * time and a duration.
 */
package yk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.OutCallTimeFormatter;

import calllog.CallLogItem;

/**
 * The call log of one contact or group on its details screens: one row per call, latest first,
 * with the call's direction icon, its time and its duration.
 */
public class CallLogAdapter extends PagingDataAdapter<CallLogItem, CallLogAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<CallLogItem> DIFF = new DiffUtil.ItemCallback<CallLogItem>() {
        @Override
        public boolean areItemsTheSame(CallLogItem oldItem, CallLogItem newItem) {
            // An item with a null call id matches nothing, so it shows up as a removal plus an
            // insertion instead of an update.
            return oldItem.callId != null && oldItem.callId.equals(newItem.callId);
        }

        @Override
        public boolean areContentsTheSame(CallLogItem oldItem, CallLogItem newItem) {
            // Contents count as equal when the toString texts match; a field change rebinds the
            // row only if that field appears in CallLogItem.toString.
            return oldItem.toString().equals(newItem.toString());
        }
    };

    public CallLogAdapter() {
        super(DIFF);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.call_log_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CallLogItem item = getItem(position);
        // getItem gives null for a placeholder whose page has not loaded yet; the holder keeps its
        // previous content.
        if (item == null) {
            return;
        }
        // Log types: 0 dialed, 1 incoming, 2 missed, 3 outgoing through an access number.
        int icon;
        // Only incoming calls tell video from audio. Type 0 and any unlisted value fall to the
        // outgoing paid icon.
        switch (item.callLogType) {
            case 1:
                icon = item.isVideoCall ? R.drawable.video_incoming_flow : R.drawable.audio_incoming_flow;
                break;
            case 2:
                icon = R.drawable.ic_calls_missed;
                break;
            case 3:
                icon = R.drawable.ic_calls_through;
                break;
            default:
                icon = R.drawable.audio_outgoing_paid_flow;
                break;
        }
        holder.callTypeIcon.setImageResource(icon);
        // A missing date is treated as 0 before the shift.
        long callDate = item.callDate == null ? 0L : item.callDate;
        // The stored date is shifted by the preference's time adjustment before formatting; for
        // example, a callDate of 1000000 with an adjustment of 5000 formats 995000.
        holder.callDateText.setText(OutCallTimeFormatter.formatTime(callDate - PreferenceDataManager.getTimeAdjustment()));
        // The duration is shown exactly as the item stores it.
        holder.callDurationText.setText(item.callDuration);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView callTypeIcon;
        final TextView callDateText;
        final TextView callDurationText;

        ViewHolder(View view) {
            super(view);
            callTypeIcon = view.findViewById(R.id.callTypeIcon);
            callDateText = view.findViewById(R.id.callDateText);
            callDurationText = view.findViewById(R.id.callDurationText);
        }
    }
}
