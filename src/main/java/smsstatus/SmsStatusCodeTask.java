package smsstatus;

import com.solnetro.base.data.db.repo.SMSRepo;

/** Stores the SMS gateway's status code (1 delivered; 100 when it gave none) for an SMS, by its message id. Mode 3 is the only one. */
public final class SmsStatusCodeTask implements Runnable {
    public final String messageId;
    public final int statusCode;
    public final int mode;

    public SmsStatusCodeTask(String messageId, int statusCode, int mode) {
        this.messageId = messageId;
        this.statusCode = statusCode;
        this.mode = mode;
    }

    @Override
    public void run() {
        SMSRepo.get().updateSMSDeliveryStatusByRequestId(messageId, statusCode);
    }
}
