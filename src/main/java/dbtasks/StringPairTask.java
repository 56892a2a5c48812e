package dbtasks;

import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;

/**
 * A database write of two strings, run on the executor. Mode 3 stores an app user (number and
 * caller id); mode 4 gives the SMS of a request id the message id the server gave it, under which
 * its later status answers come.
 */
public final class StringPairTask implements Runnable {
    public final String first;
    public final String second;
    public final int mode;

    public StringPairTask(String first, String second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                SubscriberRepo.get().getOrCreateSubscriber(first, second);
                return;
            case 4:
            default:
                SMSRepo.get().replaceRequestId(first, second);
        }
    }
}
