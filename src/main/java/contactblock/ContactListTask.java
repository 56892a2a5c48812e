package contactblock;

import com.solnetro.base.data.common.CommonData;

/**
 * Mode 3: reloads the blocked numbers from the database into the app's in-memory list.
 */
public final class ContactListTask implements Runnable {
    private final BlockedContactsManager manager;
    private final int mode;

    public ContactListTask(BlockedContactsManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            CommonData.initialize(manager.context);
        }
    }
}
