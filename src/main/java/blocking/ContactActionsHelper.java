package blocking;

import android.app.Activity;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * Block-list actions that contact rows offer.
 */
public final class ContactActionsHelper {

    /** The helper as one object, for callers that hold it. */
    public static final ContactActionsHelper instance = new ContactActionsHelper();

    private ContactActionsHelper() {
    }

    /** Opens the address book's screen that adds number to a contact. */
    public void addToContacts(Activity activity, String number) {
        com.solnetro.base.data.util.NativeContactUtil.addToContact(activity, number);
    }

    /**
     * Takes this processed number off the block list, off the calling thread; the contact lists
     * load anew and show the number unblocked.
     */
    public static void unblock(Activity activity, String processedNumber) {
        Executor.ex(() -> ContactRepo.get().deleteBlockContact(processedNumber));
    }

    /**
     * Puts this processed number on the block list, or takes it off when it is already there, off
     * the calling thread.
     */
    public void toggleBlock(Activity activity, String processedNumber) {
        Executor.ex(() -> {
            if (ContactRepo.get().isBlockedContact(processedNumber)) {
                ContactRepo.get().deleteBlockContact(processedNumber);
            } else {
                ContactRepo.get().addBlockContact(processedNumber);
            }
        });
    }
}
