/*
 * Wraps a CallFrameGUIActivityAppRTC and two ints into a Runnable that passes them, unchanged and
 * in order, to one of three static frame methods: 0 sets an image resource, 1 a text resource, any
 * other value visibility.
 */
package com.solnetro.base.callrtc.ui;

/**
 * Applies a pair of int values through the call frame handler selected by {@code action}.
 */
public final class CallFrameIntPairRunnable implements Runnable {
    public final int action;
    public final CallFrameGUIActivityAppRTC frame;
    public final int firstArg;
    public final int secondArg;

    /**
     * The action code comes last in the parameter list even though it is stored first, so callers
     * must pass the two ints before it.
     */
    public CallFrameIntPairRunnable(CallFrameGUIActivityAppRTC frame, int firstArg, int secondArg, int action) {
        this.action = action;
        this.frame = frame;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CallFrameGUIActivityAppRTC.applyImgResource(this.frame, this.firstArg, this.secondArg);
                break;
            }
            case 1: {
                CallFrameGUIActivityAppRTC.applyTextResource(this.frame, this.firstArg, this.secondArg);
                break;
            }
            // Covers action 2 and every other value besides 0 and 1.
            default: {
                CallFrameGUIActivityAppRTC.applyVisibility(this.frame, this.firstArg, this.secondArg);
            }
        }
    }
}
