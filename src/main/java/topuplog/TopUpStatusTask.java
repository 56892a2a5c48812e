package topuplog;

import com.solnetro.base.data.db.repo.TopUpRepo;

/**
 * Writes one entry of the server's top-up status answer into the top-up log (queued by the app's
 * receiver, l0_2 case 25, once per entry).
 */
public class TopUpStatusTask implements Runnable {
    private final int topUpId;
    private final int statusId;

    public TopUpStatusTask(int topUpId, int statusId) {
        this.topUpId = topUpId;
        this.statusId = statusId;
    }

    @Override
    public void run() {
        TopUpRepo.get().updateTopUpStatus(topUpId, statusId);
    }
}
