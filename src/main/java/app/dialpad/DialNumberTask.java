/*
 * Runnable that carries a number typed or recalled on the dialpad to its next step, chosen by
 * mode. Mode 0 asks SubscriberRepo whether the number belongs to a subscriber, then posts the
 * fragment, the number and that answer to Gui inside a p2_2. Every other mode calls the fragment's
 * callNumber directly.
 */
package app.dialpad;

import androidx.camera.camera2.internal.p2_2;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

public final class DialNumberTask implements Runnable {

    public final String number;
    public final DialpadFragment fragment;
    public final int mode;

    /**
     * The two-argument form fixes mode 0. DialpadCallHandler builds it this way for a typed number
     * and hands it to Executor.ex.
     */
    public DialNumberTask(DialpadFragment fragment, String number) {
        this.mode = 0;
        this.number = number;
        this.fragment = fragment;
    }

    public DialNumberTask(DialpadFragment dialpadFragment, String str, int i) {
        this.mode = i;
        this.fragment = dialpadFragment;
        this.number = str;
    }

    @Override
    public final void run() {
        int mode2 = mode;
        String number2 = number;
        DialpadFragment fragment2 = fragment;
        // Mode 1 and mode 2, which LastDialedNumberTask posts through Gui, end the same way as any
        // unknown mode.
        switch (mode2) {
            case 0:
                // Look up the subscriber off the UI thread, then continue on the UI thread
                boolean checkForSubscriber = SubscriberRepo.get().checkForSubscriber(number2);
                Gui.get().run(new p2_2(fragment2, 2, number2, checkForSubscriber));
                return;
            case 1:
                fragment2.callNumber(number2);
                return;
            default:
                fragment2.callNumber(number2);
                return;
        }
    }
}
