package adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.callLog.CallLog;

import java.util.List;

/**
 * The call history of the contact details screen: the calls of one number, latest first, each
 * with its direction, time and duration. It shows at most maxRows calls, from the call at
 * firstRow on.
 */
public final class ContactHistoryAdapter extends RecyclerView.Adapter<ContactHistoryAdapter.Holder> {
    private List<CallLog> calls;
    private final int maxRows;
    private final int firstRow;

    public ContactHistoryAdapter(List calls, int maxRows, int firstRow) {
        this.calls = calls;
        this.maxRows = maxRows;
        this.firstRow = firstRow;
    }

    /** Shows these calls instead of the ones it had. */
    public void refreshData(List calls) {
        this.calls = calls;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CallLog call = calls.get(firstRow + position);
        int direction = call.type == 0 ? R.string.dialed : call.type == 1 ? R.string.received : R.string.missed;
        holder.title.setText(direction);
        holder.detail.setText(DateUtils.formatDateTime(holder.itemView.getContext(), call.time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)
                + "  " + DateUtils.formatElapsedTime(call.duration / 1000));
    }

    @Override
    public int getItemCount() {
        return calls == null ? 0 : Math.max(0, Math.min(maxRows, calls.size() - firstRow));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            detail = itemView.findViewById(android.R.id.text2);
        }
    }
}
