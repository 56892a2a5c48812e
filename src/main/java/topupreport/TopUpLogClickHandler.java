package topupreport;

import android.view.View;

import androidx.camera.camera2.internal.i_2;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;

import topup.TopUpLogItem;

/**
 * The top-up history's actions: a row shows its details (the number's contact name is looked up
 * in the background first), and refresh asks the server for the pending top-ups' status again.
 */
public final class TopUpLogClickHandler {

    public final TopUpLogReportActivity activity;

    public TopUpLogClickHandler(TopUpLogReportActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(TopUpLogItem item) {
        Executor.ex(new i_2(this, 18, item.number, item));
    }

    public void onRefreshClick(View view) {
        java.util.List<Integer> pending = com.solnetro.base.data.db.repo.TopUpRepo.get().getPendingTopUpIDs().getValue();
        Executor.ex(new TopUpLogRunnable(activity, TopUpLogRunnable.CHECK_STATUS, pending));
    }
}
