/*
 * Carries an activity, a text and an int into a Runnable that calls one of three static handlers
 * chosen by action. The two constructors set that code differently: the GroupCallActivity one
 * takes it from the caller for codes 0 and 1, the CallFrameGUIActivityAppRTC one fixes it at 2 so
 * run reaches applyTextString.
 */
package com.solnetro.base.callrtc.ui;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * Passes a text and an int value to the handler selected by {@code action}.
 */
public final class CallStringValueRunnable implements Runnable {
    public final int action;
    public final BaseActivity target;
    public final int value;
    public final String text;

    public CallStringValueRunnable(final GroupCallActivity target, final String text, final int value, final int action) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.value = value;
    }

    /**
     * Takes value before text, matching applyTextString's parameter order, whereas the
     * GroupCallActivity handlers take text first.
     */
    public CallStringValueRunnable(final CallFrameGUIActivityAppRTC target, final int value, final String text) {
        this.action = 2;
        this.target = target;
        this.value = value;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                GroupCallActivity.showParticipantMessage((GroupCallActivity)this.target, this.text, this.value);
                break;
            }
            case 1: {
                GroupCallActivity.updateParticipantStatus((GroupCallActivity)this.target, this.text, this.value);
                break;
            }
            // A target built through the GroupCallActivity constructor with an action other than 0
            // or 1 also lands here and is cast to CallFrameGUIActivityAppRTC, which throws
            // ClassCastException unless the target is one.
            default: {
                CallFrameGUIActivityAppRTC.applyTextString((CallFrameGUIActivityAppRTC)this.target, this.value, this.text);
            }
        }
    }
}
