/*
 * Wraps a P2PCallActivity and a text into a Runnable that passes the text to showCallStatus when
 * action is 0 and to showToast for any other action.
 */
package com.solnetro.base.callrtc.ui;

/**
 * Passes a text to the {@link P2PCallActivity} handler selected by {@code action}.
 */
public final class P2PCallStringRunnable implements Runnable {
    public final int action;
    public final P2PCallActivity activity;
    public final String text;

    public P2PCallStringRunnable(P2PCallActivity activity, String text, int action) {
        this.action = action;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                P2PCallActivity.showCallStatus(this.activity, this.text);
                break;
            }
            // Every nonzero code, negative ones included, sends the text to showToast.
            default: {
                P2PCallActivity.showToast(this.activity, this.text);
            }
        }
    }
}
