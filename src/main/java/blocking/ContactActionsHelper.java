package blocking;

import android.app.Activity;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * Block-list actions that contact rows offer.
 */
public final class ContactActionsHelper {

    private ContactActionsHelper() {
    }

    /**
     * Takes this processed number off the block list, off the calling thread; the contact lists
     * load anew and show the number unblocked.
     */
    public static void unblock(Activity activity, String processedNumber) {
        Executor.ex(() -> ContactRepo.get().deleteBlockContact(processedNumber));
    }
}
