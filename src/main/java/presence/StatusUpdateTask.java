package presence;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.TaskRunnable;

/**
 * Publishes the user's stored presence status after EditMyAccountAlapActivity (case 2) changed
 * it, as My account's status change does (TaskRunnable 0). isSleeping and isAutoSleeping tell what
 * kind of status it is.
 */
public final class StatusUpdateTask implements Runnable {
    public final int caseNo;
    public final Object screen;
    public final boolean isSleeping;
    public final boolean isAutoSleeping;

    public StatusUpdateTask(int caseNo, Object screen, boolean isSleeping, boolean isAutoSleeping) {
        this.caseNo = caseNo;
        this.screen = screen;
        this.isSleeping = isSleeping;
        this.isAutoSleeping = isAutoSleeping;
    }

    @Override
    public void run() {
        new TaskRunnable(0).run();
    }
}
