/*
 * Handles replies to the virtual-number requests sent from DashboardStartupTask: mode 0 for the
 * active-number query (request type 3) and mode 1 for the number request (type 7). A reply counts
 * as successful when its text contains errorCode=0, and each follow-up is posted to the main
 * looper.
 */
package app.dashboard;

import android.os.Handler;
import android.os.Looper;

import callback.ApiCallback;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.TaskRunnable;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;

import timber.log.Timber;

/**
 * Handles virtual number API responses.
 */
public final class VirtualNumberApiListener implements ApiCallback {
    public final int mode;
    public final DashboardActivity dashboard;

    public VirtualNumberApiListener(DashboardActivity dashboard, int mode) {
        this.mode = mode;
        this.dashboard = dashboard;
    }

    @Override
    public void onSuccess(String response) {
        switch (mode) {
            case 0:
                Timber.d(response);
                // Success posts TaskRunnable 12 and any other reply posts TaskRunnable 13; the raw
                // response is only debug-logged.
                if (response.contains("errorCode=0")) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(12));
                    return;
                } else {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(13));
                    return;
                }
            default:
                ToastHelper.err("virtual_api_success" + response);
                if (response.contains("errorCode=0")) {
                    // The activation flag and the user name as virtual number are stored before
                    // the follow-up is posted, which also stops startup from sending type 7 again.
                    PreferenceDataManager.setVirtualNumberActivated(true);
                    PreferenceDataManager.setVirtualNumber(PreferenceDataManager.getUserName());
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(14));
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new ErrorToastTask(this, 1));
                return;
        }
    }

    @Override
    public void onFailed(String error) {
        switch (mode) {
            case 0:
                ToastHelper.err(error);
                // Mode 0 shows the raw error, then posts BackgroundTaskRunner 9 with this
                // listener.
                new Handler(Looper.getMainLooper()).post(new BackgroundTaskRunner(this, 9));
                return;
            default:
                ToastHelper.err("virtual_api_failed" + error);
                // Mode 1 shows the prefixed error and then the generic toast from ErrorToastTask
                // mode 0.
                new Handler(Looper.getMainLooper()).post(new ErrorToastTask(this, 0));
                return;
        }
    }
}
