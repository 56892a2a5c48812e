/*
 * Runnable, run through Executor.ex by DialpadCallHandler when the dialpad field is empty. It
 * fetches the last dialed number from CallLogRepo and, if that is non-null and non-empty, posts a
 * DialNumberTask to Gui to call it. With no stored number, nothing happens.
 */
package app.dialpad;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

public final class LastDialedNumberTask implements Runnable {

    public final DialpadCallHandler owner;
    public final DialpadFragment dialpadFragment;
    public final int mode;

    public LastDialedNumberTask(DialpadCallHandler dialpadCallHandler, DialpadFragment fragment, int i) {
        this.mode = i;
        this.owner = dialpadCallHandler;
        this.dialpadFragment = fragment;
    }

    @Override
    public final void run() {
        int mode2 = mode;
        DialpadFragment dialpadFragment2 = dialpadFragment;
        DialpadCallHandler dialpadCallHandler = owner;
        // Mode 0, used for Ajura, maps to DialNumberTask mode 1, and every other mode maps to mode
        // 2. Both of those end in the fragment's callNumber.
        switch (mode2) {
            case 0:
                dialpadCallHandler.viewModel.getClass();
                String number = CallLogRepo.get().lastDialerNumber();
                if (number != null && number.length() != 0) {
                    Gui.get().run(new DialNumberTask(dialpadFragment2, number, 1));
                    return;
                }
                return;
            default:
                dialpadCallHandler.viewModel.getClass();
                String number2 = CallLogRepo.get().lastDialerNumber();
                if (number2 != null && number2.length() != 0) {
                    Gui.get().run(new DialNumberTask(dialpadFragment2, number2, 2));
                    return;
                }
                return;
        }
    }
}
