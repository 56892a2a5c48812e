/*
 * Forwards a subscribed DID list to DashboardActivity.onUsersDidListResponse. Both modes do the
 * same: mode 0 comes from DashboardStartupTask type 3 and mode 1 from its default case.
 */
package app.dashboard;

import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse;

import java.util.List;

/**
 * Receives subscribed DID responses and forwards them to the dashboard.
 */
public final class DidListResponseListener implements OnDIDListResponse {
    public final int mode;
    public final DashboardActivity dashboard;

    public DidListResponseListener(DashboardActivity dashboard, int mode) {
        this.mode = mode;
        this.dashboard = dashboard;
    }

    @Override
    public void onDidListResponse(List didList) {
        switch (mode) {
            case 0:
                dashboard.onUsersDidListResponse(didList);
                return;
            default:
                dashboard.onUsersDidListResponse(didList);
                return;
        }
    }

    /**
     * Failures are dropped without logging or notifying the dashboard.
     */
    @Override
    public void onFailed(String error) {
    }
}
