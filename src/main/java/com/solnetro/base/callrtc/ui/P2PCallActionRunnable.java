/*
 * Wraps a P2PCallActivity and an action code into a Runnable that calls one of seven static
 * activity methods, each taking the activity as its only argument. Codes 0 to 5 select one method
 * each and the mapping is fixed in run, so a new step needs a new case placed before the default.
 */
package com.solnetro.base.callrtc.ui;

/**
 * Runs the {@link P2PCallActivity} step selected by {@code action}.
 */
public final class P2PCallActionRunnable implements Runnable {
    public final int action;
    public final P2PCallActivity activity;

    public P2PCallActionRunnable(P2PCallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Example: a runnable built with action 3 calls startCallDurationTimer when run; 6 or any
        // unlisted code calls releaseCallResources.
        switch (this.action) {
            case 0: {
                P2PCallActivity.updateCallStateView(this.activity);
                break;
            }
            case 1: {
                P2PCallActivity.finishCallScreen(this.activity);
                break;
            }
            case 2: {
                P2PCallActivity.showCallConnected(this.activity);
                break;
            }
            case 3: {
                P2PCallActivity.startCallDurationTimer(this.activity);
                break;
            }
            case 4: {
                P2PCallActivity.refreshVideoLayout(this.activity);
                break;
            }
            case 5: {
                P2PCallActivity.showReconnecting(this.activity);
                break;
            }
            // Because the default is releaseCallResources, an out-of-range code calls it instead
            // of failing.
            default: {
                P2PCallActivity.releaseCallResources(this.activity);
            }
        }
    }
}
