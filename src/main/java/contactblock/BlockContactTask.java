package contactblock;

import android.text.TextUtils;

import timber.log.Timber;

/**
 * One block (mode 0) or unblock (mode 1) request for a number. A missing or empty number is
 * ignored.
 */
public final class BlockContactTask implements Runnable {
    private final BlockedContactsManager manager;
    private final String number;
    private final int mode;

    public BlockContactTask(BlockedContactsManager manager, String number, int mode) {
        this.manager = manager;
        this.number = number;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(number)) {
            Timber.w("block request %d without a number", mode);
            return;
        }
        if (mode == 0) {
            manager.block(number);
        } else {
            manager.unblock(number);
        }
    }
}
