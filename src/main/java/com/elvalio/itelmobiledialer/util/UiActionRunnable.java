package com.elvalio.itelmobiledialer.util;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.chat.Controllable;
import com.solnetro.base.util.I;

/**
 * A chat screen action run on the UI thread after a quote message was handled: 12 tells the user
 * the quote could not be sent, 13 takes the open chat window out of quote mode.
 */
public final class UiActionRunnable implements Runnable {

    /** The chat window that is open, set while it is shown; it hears ExitQuoteMode. */
    public static volatile Controllable chatWindow;

    private final int action;

    public UiActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 12:
                I.toast(Supplier.getString(R.string.quote_message_not_sent));
                break;
            case 13: {
                Controllable window = chatWindow;
                if (window != null) {
                    window.onControlRequest(Controllable.RequestType.ExitQuoteMode);
                }
                break;
            }
            default:
                throw new IllegalStateException("UiActionRunnable: unknown action " + action);
        }
    }
}
