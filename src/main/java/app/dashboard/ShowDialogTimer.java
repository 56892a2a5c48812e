/*
 * Countdown timer with two uses, picked by constructor. Built for a DashboardActivity, it runs
 * 2000 ms in 100 ms ticks and cancels itself once SIP registration succeeds; otherwise, on finish,
 * it posts BackgroundTaskRunner 7 a second later. showPendingDialog shows that activity's
 * no-internet dialog. Built for a PresenceStatusManager, it publishes presence status on every
 * tick and at the end.
 */
package app.dashboard;

import android.os.CountDownTimer;

import app.util3.AppUtils;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;

import timber.log.Timber;

public final class ShowDialogTimer extends CountDownTimer {
    /**
     * Mode of the dashboard constructor; the presence constructor uses 2, and any mode other than
     * 0 takes the presence branches.
     */
    public static final int DEFAULT_MODE = 0;
    public final int mode;
    public final Object target;

    public ShowDialogTimer(PresenceStatusManager manager, long seconds) {
        // CountDownTimer reads the first argument as milliseconds, so this value is the total run
        // time in ms, with one tick per second.
        super(seconds, 1000L);
        this.mode = 2;
        this.target = manager;
    }

    public ShowDialogTimer(DashboardActivity dashboardActivity) {
        // 2000 ms at 100 ms per tick gives about 20 checks for registration before onFinish runs.
        super(2000L, 100L);
        this.mode = DEFAULT_MODE;
        this.target = dashboardActivity;
    }

    public void showPendingDialog() {
        switch (this.mode) {
            case 0:
                try {
                    // The dialog is shown only when SIP is unregistered and the network is down;
                    // the flag and timestamp are set before showing it, and any exception is
                    // swallowed.
                    if (!SIPProvider.registered && !AppUtils.isNetworkConnected(((DashboardActivity) this.target).getApplicationContext())) {
                        ((DashboardActivity) this.target).noInternetAlertShown = true;
                        ((DashboardActivity) this.target).lastAlertTime = System.currentTimeMillis();
                        ((DashboardActivity) this.target).dialog.show();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    if (!SIPProvider.registered && !AppUtils.isNetworkConnected(((DashboardActivity) this.target).getApplicationContext())) {
                        ((DashboardActivity) this.target).noInternetAlertShown = true;
                        ((DashboardActivity) this.target).lastAlertTime = System.currentTimeMillis();
                        ((DashboardActivity) this.target).dialog.show();
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    @Override
    public void onFinish() {
        switch (this.mode) {
            case 0:
                ((DashboardActivity) this.target).handler.postDelayed(new BackgroundTaskRunner(this, 7), 1000);
                return;
            default:
                Timber.Forest.d("sendWSPublish Timer Done");
                ((PresenceStatusManager) this.target).listener.publishStatus();
                return;
        }
    }

    @Override
    public void onTick(long seconds) {
        switch (this.mode) {
            case 0:
                if (SIPProvider.registered) {
                    // cancel stops the timer, so once registered neither onFinish nor its delayed
                    // follow-up runs.
                    cancel();
                    return;
                }
                return;
            default:
                ((PresenceStatusManager) this.target).listener.publishStatus();
                return;
        }
    }
}
