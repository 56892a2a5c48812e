/*
 * Shows the top-up history as list rows from its own copy of the items; each row is bound in
 * getView and its tap goes to the screen's logAdapterHandler when one is set.
 */
package topupreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;

import java.util.ArrayList;
import java.util.List;

import topup.TopUpLogItem;

/** The top-up history rows: number, amount, status and time; a tap asks the click handler. */
public final class TopUpLogAdapter extends BaseAdapter {

    private final TopUpLogReportActivity activity;
    private final List<TopUpLogItem> items = new ArrayList<>();

    public TopUpLogAdapter(TopUpLogReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the rows with a copy of newItems; null leaves the list empty, and the list is
     * redrawn either way.
     */
    public void setItems(List<TopUpLogItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).topUpId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one, so every field, listener included, is set again
        // below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_log_item, parent, false);
        // Status 0 reads as pending; any other value is shown through the top_up_status text.
        TopUpLogItem item = items.get(position);
        ((TextView) view.findViewById(R.id.topUpLogNumber)).setText(item.number);
        ((TextView) view.findViewById(R.id.topUpLogAmount)).setText(item.amount);
        ((TextView) view.findViewById(R.id.topUpLogStatus)).setText(item.status == 0
                ? activity.getString(R.string.top_up_pending) : activity.getString(R.string.top_up_status, item.status));
        ((TextView) view.findViewById(R.id.topUpLogTime)).setText(item.getFormattedTime());
        // Set on each bind so a reused row reports its current item; the handler is read at tap
        // time, and without one the tap does nothing.
        view.setOnClickListener(v -> {
            if (activity.logAdapterHandler != null) {
                activity.logAdapterHandler.onItemClick(item);
            }
        });
        return view;
    }
}
