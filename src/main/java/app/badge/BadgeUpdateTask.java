package app.badge;

import app.dashboard.DashboardActivity;

/**
 * Shows a count on a dashboard tab badge; it runs on the UI thread (through Gui). Mode 6 is the
 * missed-call badge of the call tab, every other mode the unseen-message badge of the chat tab.
 */
public final class BadgeUpdateTask implements Runnable {
    public final int count;
    public final int mode;
    public final DashboardActivity activity;

    public BadgeUpdateTask(int count, int mode, DashboardActivity activity) {
        this.count = count;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A dashboard that is closing has no badges to update.
        if (activity.isFinishing()) return;
        if (mode == 6) {
            activity.onPageClosed(count);
        } else {
            activity.onPageOpened(count);
        }
    }
}
