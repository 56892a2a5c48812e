package com.elvalio.itelmobiledialer.ui2.account;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.TaskRunnable;

/**
 * Publishes the user's stored presence status after a profile screen changed it, as My account's
 * status change does (TaskRunnable 0). isSleeping and isAway tell what kind of status it is; case
 * 1 is EditProfileActivityKT, case 0 AddaProfileActivityKT (PresenceSyncCallback).
 */
public class PresenceUpdateTask implements Runnable {
    public final boolean isSleeping;
    public final boolean isAway;
    public final int caseNo;

    public PresenceUpdateTask(boolean isSleeping, boolean isAway, int caseNo) {
        this.isSleeping = isSleeping;
        this.isAway = isAway;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        new TaskRunnable(0).run();
    }
}
