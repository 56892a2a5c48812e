/*
 * Holds one target object and an action code, and on run casts the target to the type the selected
 * static handler takes and calls that handler with it as the only argument. Six handlers are
 * reachable: codes 0 to 4 pick one each, and every other value picks
 * CallFrameGUIActivityAppRTC.removeAllCallInfoViewsOnUi.
 */
package com.solnetro.base.callrtc.ui;

import android.view.ViewGroup;

/**
 * Calls the handler selected by {@code action} on the given target.
 */
public final class CallObjectDispatchRunnable implements Runnable {
    public final int action;
    /**
     * Typed as Object so one class serves all six handlers; the cast in run enforces the type and
     * throws ClassCastException if it does not match the handler for action.
     */
    public final Object target;

    public CallObjectDispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                GroupCallActivity$7.onEventOnUi((GroupCallActivity$7)this.target);
                break;
            }
            case 1: {
                GroupCallActivity.VideoViewContainer.refreshOnUi((GroupCallActivity.VideoViewContainer)this.target);
                break;
            }
            case 2: {
                P2PCallActivity$20.onEventOnUi((P2PCallActivity$20)this.target);
                break;
            }
            case 3: {
                P2PCallActivity$3.onConnectedOnUi((P2PCallActivity$3)this.target);
                break;
            }
            // Here the target is a ViewGroup rather than an activity, so the blur goes to whatever
            // group was passed in.
            case 4: {
                CallFrameGUIActivityAppRTC.applyBlurToGroup((ViewGroup)this.target);
                break;
            }
            default: {
                CallFrameGUIActivityAppRTC.removeAllCallInfoViewsOnUi((CallFrameGUIActivityAppRTC)this.target);
            }
        }
    }
}
