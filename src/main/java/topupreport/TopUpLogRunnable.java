package topupreport;

import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.api.topup.TopUpEngine;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;

import freemarker.core.y3_2;

import java.util.List;

/**
 * A background step of the top-up history, chosen by kind. Kind 0 (leaving the screen): the
 * connection to the top-up server is closed. Kind 1: the pending top-ups' status is asked (the
 * answer arrives as the TOP_UP_CHECK_STATUS broadcast).
 */
public final class TopUpLogRunnable implements Runnable {

    public static final int CLOSE = 0;
    public static final int CHECK_STATUS = 1;

    private final TopUpLogReportActivity activity;
    private final int kind;
    private final List<Integer> topUpIds;

    public TopUpLogRunnable(TopUpLogReportActivity activity, int kind) {
        this(activity, kind, null);
    }

    public TopUpLogRunnable(TopUpLogReportActivity activity, int kind, List<Integer> topUpIds) {
        this.activity = activity;
        this.kind = kind;
        this.topUpIds = topUpIds;
    }

    @Override
    public void run() {
        Connector connector = activity.connector;
        if (connector == null) {
            return;
        }
        if (kind == CLOSE) {
            connector.closeConnection();
            return;
        }
        if (topUpIds == null || topUpIds.isEmpty()) {
            return;
        }
        if (!connector.isConnected()) {
            connector.createConnection();
        }
        if (connector.isConnected() && connector.countryListResponse != null) {
            TopUpEngine.sendTopUpStatusRequest(connector.socket, topUpIds, Connector.userID,
                    y3_2.f(connector.countryListResponse.getPassword(), Connector.userID, Connector.password));
        }
    }
}
