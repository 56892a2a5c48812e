package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.solnetro.base.data.db.repo.SMSRepo;

/**
 * Marks an SMS delivered (status 1): mode 1 by the request id of a success answer, mode 2 by the
 * message id of a task status 1 (the request id was replaced by the message id when it came).
 */
public final class SmsStatusUpdateTask implements Runnable {
    public final String id;
    public final int mode;

    public SmsStatusUpdateTask(String id, int mode) {
        this.id = id;
        this.mode = mode;
    }

    @Override
    public void run() {
        SMSRepo.get().updateSMSDeliveryStatusByRequestId(id, 1);
    }
}
