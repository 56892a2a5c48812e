package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.solnetro.base.data.db.repo.CallLogRepo;

/**
 * Background work on the call log, picked by kind: 5 deletes one call, 6 deletes the missed calls
 * of the call's group, 7 deletes every call of the call's group.
 */
public final class NewMessageTask implements Runnable {
    public final String callId;
    public final int kind;

    public NewMessageTask(String callId, int kind) {
        this.callId = callId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                CallLogRepo.get().deleteCallLog(callId);
                break;
            case 6:
                CallLogRepo.get().deleteCallLogGroup(callId, true);
                break;
            case 7:
                CallLogRepo.get().deleteCallLogGroup(callId, false);
                break;
            default:
                throw new IllegalStateException("NewMessageTask: unknown kind " + kind);
        }
    }
}
