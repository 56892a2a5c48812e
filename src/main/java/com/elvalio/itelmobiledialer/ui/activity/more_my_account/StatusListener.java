package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

public interface StatusListener {
    
    /**
     * Called after a new status is saved in preferences and before the publish task is queued.
     */
    void onStatusChanged();
}
