package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.content.Context;

/**
 * StatusCountdownTask under the name that EditMyAccountAlapActivity uses (case 11), with the end
 * that its status list gives a chosen status.
 */
public final class StatusTimerTask extends StatusCountdownTask {

    public StatusTimerTask(Activity activity, int caseNo) {
        super(activity, caseNo);
    }

    /** How long the status at index lasts: the list offers no timed statuses, so -1 (no end). */
    public static long getDuration(int index, Context context) {
        return -1L;
    }
}
