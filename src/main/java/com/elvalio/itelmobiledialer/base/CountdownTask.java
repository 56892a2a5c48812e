package com.elvalio.itelmobiledialer.base;

import android.app.Activity;

/** StatusCountdownTask under the name that AddaProfileActivityKT uses (case 10). */
public final class CountdownTask extends StatusCountdownTask {

    public CountdownTask(Activity activity, int caseNo) {
        super(activity, caseNo);
    }
}
