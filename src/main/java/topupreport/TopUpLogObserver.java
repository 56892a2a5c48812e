/*
 * Reacts to LiveData changes for the top-up history screen: type 0 turns the logged entries into
 * rows, any other type hands the pending ids to a background status check.
 */
package topupreport;

import androidx.lifecycle.Observer;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;

import java.util.ArrayList;
import java.util.List;

import topup.TopUpLogItem;

/**
 * Feeds the top-up history. Type 0: the logged top-ups become the rows. Type 1: the pending
 * top-ups' status is asked from the server.
 */
public final class TopUpLogObserver implements Observer<Object> {

    private final TopUpLogReportActivity activity;
    private final int type;

    public TopUpLogObserver(TopUpLogReportActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (type == 0) {
            List<TopUpLogItem> items = new ArrayList<>();
            // A null value gives no rows, which sets emptyState to true.
            if (value != null) {
                for (TopUpLogEntry entry : (List<TopUpLogEntry>) value) {
                    items.add(new TopUpLogItem(entry));
                }
            }
            activity.logs = items;
            activity.viewModel.emptyState.setValue(items.isEmpty());
            activity.viewModel.items.setValue(items);
        } else {
            // The value must be the list of pending top-up ids; a null or empty list makes the
            // runnable send nothing.
            Executor.ex(new TopUpLogRunnable(activity, TopUpLogRunnable.CHECK_STATUS, (List<Integer>) value));
        }
    }
}
