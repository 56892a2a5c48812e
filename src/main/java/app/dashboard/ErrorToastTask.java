/*
 * Shows the somethingWentWrong toast using the parent listener's dashboard, and both modes behave
 * the same. VirtualNumberApiListener posts it to the main looper: mode 0 after a failed call and
 * mode 1 after a reply without errorCode=0.
 */
package app.dashboard;

import com.nurutalk.app.R;
import com.solnetro.base.util.ToastHelper;

/**
 * Shows a generic error toast for failed virtual number API calls.
 */
public final class ErrorToastTask implements Runnable {
    public final int mode;
    public final VirtualNumberApiListener parent;

    public ErrorToastTask(VirtualNumberApiListener parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ToastHelper.toast(parent.dashboard.getString(R.string.somethingWentWrong), true);
                return;
            default:
                ToastHelper.toast(parent.dashboard.getString(R.string.somethingWentWrong), true);
                return;
        }
    }
}
