package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;

/**
 * Reacts to a new end-to-end session with a buddy: the messages to that buddy that failed for
 * want of a session are handed back to the holder to be sent, and the system note about the
 * failure is removed. The work runs on the database executor.
 */
public final class NoSessionMessageHandler {

    public final E2eCallbackHolder holder;

    public NoSessionMessageHandler(E2eCallbackHolder holder) {
        this.holder = holder;
    }

    /** buddy is the number the session was established with. */
    public void onSessionEstablished(String buddy) {
        Executor.ex(new SwitchRunnable(11, this, buddy));
    }
}
