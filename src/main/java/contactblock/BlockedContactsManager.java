package contactblock;

import android.content.Context;
import android.content.IntentFilter;

import androidx.appcompat.app.l0_2;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * Keeps the blocked numbers. Block and unblock requests, and requests to reload the list, arrive as
 * broadcasts ("CONTACT_BLOCK_ACTION", "CONTACT_UNBLOCK_ACTION", "GET_BLOCK_CONTACT_LIST_ACTION"),
 * which the app's receiver (l0_2 case 16) turns into tasks on their own threads.
 */
public final class BlockedContactsManager {
    public final Context context;
    public final l0_2 receiver = new l0_2(this, 16);

    public BlockedContactsManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts listening for the three requests. */
    public void register() {
        IntentFilter filter = new IntentFilter("CONTACT_BLOCK_ACTION");
        filter.addAction("CONTACT_UNBLOCK_ACTION");
        filter.addAction("GET_BLOCK_CONTACT_LIST_ACTION");
        SimpleBroadcaster.registerReceiver(context, receiver, filter);
    }

    /** Blocks this processed number. */
    public void block(String number) {
        ContactRepo.get().addBlockContact(number);
    }

    /** Unblocks this processed number. */
    public void unblock(String number) {
        ContactRepo.get().deleteBlockContact(number);
    }
}
