/*
 * Keeps the user's presence status and its optional expiry in preferences, tells the listener when
 * the status changes, and publishes it to the server by queueing a TaskRunnable on Executor. The
 * expiry is stored as an absolute time in milliseconds, with -1 meaning none. The constructor
 * starts the countdown timer only when a stored expiry lies in the future, and
 * setCurrentStatusWithDuration restarts the timer on every call. showStatusDialog builds the
 * status picker, and its click handler is given this manager.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import app.settings.PresenceStates;
import app.dashboard.ShowDialogTimer;

import android.app.Activity;
import android.os.CountDownTimer;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import dialogs.DialogFactory;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.util.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import timber.log.Timber;

public final class PresenceStatusManager {
    public final Activity activity;
    public final StatusListener listener;
    /**
     * Holds the only running countdown; startTimer cancels the previous one before replacing it,
     * so a second call restarts the timer instead of adding another.
     */
    public ShowDialogTimer statusTimer;

    public PresenceStatusManager(Activity activity, StatusListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Only an expiry still in the future starts the timer; -1 (no expiry) or a past time gives
        // a negative difference and leaves statusTimer null.
        if (PreferenceDataManager.getPresenceStatusDuration() - System.currentTimeMillis() > 0) {
            startTimer();
        }
    }

    public final void startTimer() {
        // The timer runs for the time left until expiry plus a 3000 ms margin; an expiry 60 000 ms
        // away gives a 63 000 ms timer.
        Timber.Forest.d("sendWSPublish Timer Started for " + ((PreferenceDataManager.getPresenceStatusDuration() - System.currentTimeMillis()) + 3000L) + "ms", new Object[0]);
        CountDownTimer countDownTimer = this.statusTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        (this.statusTimer = new ShowDialogTimer(this, (PreferenceDataManager.getPresenceStatusDuration() - System.currentTimeMillis()) + 3000L)).start();
    }

    public final void setCurrentStatus(String str) {
        // The expiry is cleared before the equality check, so picking the current status again
        // still turns a timed status into an untimed one, without notifying or publishing.
        PreferenceDataManager.setPresenceStatusDuration(-1L);
        if (Objects.equals(PreferenceDataManager.getPresenceStatus(), str)) {
            return;
        }
        // Saved before task 0 is queued, because that task reads the status back from preferences,
        // not from str.
        PreferenceDataManager.setPresenceStatus(str);
        this.listener.onStatusChanged();
        Executor.ex(new TaskRunnable(0));
    }

    /**
     * j is a duration in milliseconds, with -1 meaning no expiry; any other value, including 0, is
     * stored as now plus j.
     */
    public final void setCurrentStatusWithDuration(long j, String str) {
        Timber.Forest.d("setCurrentStatusWithDuration changeStatus " + ((Object) str) + ", duration " + j, new Object[0]);
        if (j == -1) {
            setCurrentStatus(str);
        } else {
            // Stored as an absolute time: j = 1 800 000 stores the current clock plus 1 800 000,
            // which startTimer later turns back into time left.
            PreferenceDataManager.setPresenceStatusDuration(System.currentTimeMillis() + j);
            // This branch has no unchanged-status check, so it always writes, broadcasts the
            // "changestatus" action intent, notifies the listener and publishes.
            PreferenceDataManager.setPresenceStatus(str);
            Activity activity = this.activity;
            activity.sendBroadcast(AppConstants.buildActionIntent(activity.getPackageName(), "changestatus"));
            this.listener.onStatusChanged();
            Executor.ex(new TaskRunnable(1));
        }
        // Runs on both branches, after the preferences are written, because startTimer reads the
        // expiry from them.
        startTimer();
    }

    /**
     * Items follow the order of PresenceStates.states; a value that matches no known state is
     * shown as offline.
     */
    public final void showStatusDialog() {
        Activity activity = this.activity;
        try {
            ArrayList arrayList = new ArrayList();
            Iterator it = PresenceStates.states.iterator();
            while (it.hasNext()) {
                int intValue = ((Number) it.next()).intValue();
                if (PresenceState.Online.getValue() == intValue) {
                    // Online is the only item built without the extra true argument.
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.online), R.drawable.ic_presence_online));
                } else if (PresenceState.Busy.getValue() == intValue) {
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.busy), R.drawable.ic_presence_busy, true));
                } else if (PresenceState.Away.getValue() == intValue) {
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.away), R.drawable.ic_presence_away, true));
                } else if (PresenceState.DoNotDisturb.getValue() == intValue) {
                    // Do not disturb reuses the sleeping icon, and invisible further down reuses
                    // the away icon.
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.do_not_disturb), R.drawable.ic_presence_sleeping, true));
                } else if (PresenceState.VoiceMail.getValue() == intValue) {
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.voicemail_only), R.drawable.ic_presence_voicemail, true));
                } else if (PresenceState.Sleep.getValue() == intValue) {
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.sleeping), R.drawable.ic_presence_sleeping, true));
                } else if (PresenceState.Invisible.getValue() == intValue) {
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.invisible), R.drawable.ic_presence_away, true));
                } else {
                    arrayList.add(new ImageListItem(Supplier.getString(R.string.offline), R.drawable.ic_presence_offline, true));
                }
            }
            ImageListAdapter imageListAdapter = new ImageListAdapter(activity, arrayList, 8);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(activity);
            dialogBuilder.setTitle(Supplier.getString(R.string.select_status));
            dialogBuilder.setAdapter(imageListAdapter, new app.dialogs.DialogClickListener(this, 7));
            dialogBuilder.setNegativeButton(Supplier.getString(R.string.cancel), new com.solnetro.base.apputil.DialogClickListener(24));
            dialogBuilder.show();
        } catch (Exception e) {
            Timber.Forest.e(e, "FATAL ERROR PresenceState");
        }
    }
}
