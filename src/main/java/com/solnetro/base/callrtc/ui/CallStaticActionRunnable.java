/*
 * Runs one of four static no-argument methods picked by a single action code, with no target or
 * argument stored: 0 calls P2PCallActivity$17.onRingTimeout, 1
 * P2PCallActivity$18.onConnectTimeout, 2 GroupCallActivity.onParticipantTimeout.
 */
package com.solnetro.base.callrtc.ui;

/**
 * Runs the static call-screen task selected by {@code action}.
 */
public final class CallStaticActionRunnable implements Runnable {
    public final int action;

    public CallStaticActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                P2PCallActivity$17.onRingTimeout();
                break;
            }
            case 1: {
                P2PCallActivity$18.onConnectTimeout();
                break;
            }
            case 2: {
                GroupCallActivity.onParticipantTimeout();
                break;
            }
            // Reached by 3 and by every value other than 0, 1 and 2.
            default: {
                GroupCallActivity.onGroupCallTimeout();
            }
        }
    }
}
