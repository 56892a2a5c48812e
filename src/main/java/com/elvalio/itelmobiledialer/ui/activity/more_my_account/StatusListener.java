package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;

public interface StatusListener {
    
    /**
     * Called after a new status is saved in preferences and before the publish task is queued.
     */
    void onStatusChanged();

    /**
     * Sends the saved status to the server; the status timer calls it on each tick and when it ends.
     * By default it queues the same publish that PresenceStatusManager.setCurrentStatus queues.
     */
    default void publishStatus() {
        Executor.ex(() -> E2eCallbackHolder.getInstance().publishPresence(1,
                MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60,
                PreferenceDataManager.getPresenceNote()));
    }
}
