package sms;

import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.db.repo.RetryRepo;
import com.solnetro.base.data.db.repo.SMSRepo;

import java.util.List;

import timber.log.Timber;

/**
 * Sends again the SMS that the gateway refused: each has a retry entry (written on a 1026 answer,
 * up to five times again). retry() resends each of them once through the sender, under its own
 * request id, so the gateway's answer updates the same log row and retry entry; an SMS marked
 * delivered since only loses its retry entry.
 */
public final class SmsRetryService {

    private final SmsGroupSender sender;

    public SmsRetryService(SmsGroupSender sender) {
        this.sender = sender;
    }

    public void retry() {
        List<String> requestIds = RetryRepo.get().getAllRequestIds();
        for (String requestId : requestIds) {
            if (SMSRepo.get().isGroupMessageSuccessful(requestId)) {
                RetryRepo.get().deleteRetryByCallerId(requestId);
                continue;
            }
            SmsLogEntry entry = SMSRepo.get().getSMSByRequestId(requestId);
            if (entry == null) {
                RetryRepo.get().deleteRetryByCallerId(requestId);
                continue;
            }
            Timber.d("retrying SMS %s (%d tries again so far)", requestId, RetryRepo.get().getRetryCountByCallerId(requestId));
            sender.resend(entry);
        }
    }
}
