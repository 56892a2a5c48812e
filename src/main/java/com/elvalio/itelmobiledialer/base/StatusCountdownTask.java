package com.elvalio.itelmobiledialer.base;

import android.app.Activity;

import com.elvalio.itelmobiledialer.ui2.account.AddaProfileActivityKT;
import com.elvalio.itelmobiledialer.ui2.account.EditMyAccountAlapActivity;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivityKT;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.preference.PresenceStateHelper;

import java.util.TimerTask;

/**
 * The once-a-second tick of a profile screen's timed presence status, by case number. When the
 * stored end (PreferenceDataManager.getPresenceStatusDuration, -1 for none) has passed, the end is
 * cleared, the tick stops and the screen puts the status back on its own thread.
 * 10: AddaProfileActivityKT.restoreDefaultStatus; 11: EditMyAccountAlapActivity goes back to available; 12: EditProfileActivityKT.restorePresenceStatus.
 */
public class StatusCountdownTask extends TimerTask {
    public final Activity activity;
    public final int caseNo;

    public StatusCountdownTask(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        long end = PreferenceDataManager.getPresenceStatusDuration();
        if (end <= 0 || System.currentTimeMillis() < end) {
            return;
        }
        PreferenceDataManager.setPresenceStatusDuration(-1L);
        cancel();
        activity.runOnUiThread(this::statusEnded);
    }

    private void statusEnded() {
        switch (caseNo) {
            case 10:
                AddaProfileActivityKT.restoreDefaultStatus((AddaProfileActivityKT) activity);
                break;
            case 11:
                ((EditMyAccountAlapActivity) activity).setStatusWithDuration(-1L, PresenceStateHelper.statusListUI[0]);
                break;
            case 12:
                EditProfileActivityKT.restorePresenceStatus((EditProfileActivityKT) activity);
                break;
            default:
                throw new IllegalStateException("StatusCountdownTask: unknown case " + caseNo);
        }
    }
}
