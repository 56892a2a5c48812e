/*
 * Wraps three booleans and a CallFrameGUIActivityAppRTC into a Runnable that hands them to one of
 * two static frame methods chosen by action. Both methods take the same four parameters in the
 * same order, flagFirst, frame, flagSecond, flagThird, so only the method called differs between
 * the two cases.
 */
package com.solnetro.base.callrtc.ui;

/**
 * Applies three flags through the call frame handler selected by {@code action}.
 */
public final class CallFrameBooleanRunnable implements Runnable {
    public final int action;
    public final boolean flagFirst;
    public final CallFrameGUIActivityAppRTC frame;
    public final boolean flagSecond;
    public final boolean flagThird;

    public CallFrameBooleanRunnable(boolean flagFirst, CallFrameGUIActivityAppRTC frame, boolean flagSecond, boolean flagThird, int action) {
        this.action = action;
        this.flagFirst = flagFirst;
        this.frame = frame;
        this.flagSecond = flagSecond;
        this.flagThird = flagThird;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                CallFrameGUIActivityAppRTC.applyDtmfButtonContainer(this.flagFirst, this.frame, this.flagSecond, this.flagThird);
                break;
            }
            // Any action other than 0 applies the add-member container, so 1 and every other value
            // behave the same.
            default: {
                CallFrameGUIActivityAppRTC.applyAddMemberButtonContainer(this.flagFirst, this.frame, this.flagSecond, this.flagThird);
            }
        }
    }
}
