/*
 * Wraps a CallFrameGUIActivityAppRTC and a View into a Runnable whose run either removes that view
 * from the frame's call info (action 0) or adds it (any other action).
 */
package com.solnetro.base.callrtc.ui;

import android.view.View;

/**
 * Adds or removes a call info view, depending on {@code action}.
 */
public final class CallFrameViewRunnable implements Runnable {
    public final int action;
    public final CallFrameGUIActivityAppRTC frame;
    public final View view;

    public CallFrameViewRunnable(CallFrameGUIActivityAppRTC frame, View view, int action) {
        this.action = action;
        this.frame = frame;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only 0 removes; 1, negative and all larger values add, so an unexpected code adds the
        // view.
        switch (this.action) {
            case 0: {
                CallFrameGUIActivityAppRTC.removeCallInfoViewOnUi(this.frame, this.view);
                break;
            }
            default: {
                CallFrameGUIActivityAppRTC.addCallInfoViewOnUi(this.frame, this.view);
            }
        }
    }
}
