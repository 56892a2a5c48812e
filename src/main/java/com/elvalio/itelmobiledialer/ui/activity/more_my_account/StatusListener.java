package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

public interface StatusListener {
    
    /**
     * Called after a new status is saved in preferences and before the publish task is queued.
     */
    void onStatusChanged();

    /** Sends the saved status to the server; the status timer calls it on each tick and when it ends. */
    void publishStatus();
}
