package com.google.android.material.textfield;

import app.notification.NotificationParams;

import com.elvalio.itelmobiledialer.base.BaseApplication;

/**
 * Background start-up tasks of the app, handed to the database executor as new h_2(owner, case).
 * Case 12 (owner BaseApplication): loads the call module's event hook once the settings have
 * chosen the module, so BaseApplication.callEventHook is set before calls read it.
 * Case 20 (owner NotificationChannelSetup, queued by createChannels): makes sure the "default"
 * notification parameters row exists, off the main thread, so later lookups have their fallback.
 */
public final class h_2 implements Runnable {
    private final Object owner;
    private final int caseNo;

    public h_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 12:
                ((BaseApplication) owner).getCallEventHook();
                break;
            case 20:
                NotificationParams.getDefaultParams();
                break;
            default:
                throw new UnsupportedOperationException("h_2: no task written for case " + caseNo);
        }
    }
}
