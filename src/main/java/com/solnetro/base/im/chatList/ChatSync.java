package com.solnetro.base.im.chatList;

import timber.log.Timber;

/**
 * The steps that follow a chat list history sync, run inside one database transaction: admin
 * messages, then the draft timestamps kept in shared preferences.
 *
 * NOT BUILT YET: neither the admin messages nor the stored form of the draft timestamps exist in
 * the built code (the IM backend that brings them is not in), so both steps only report that they
 * were asked for. The sync itself only runs while ThrottleState.hasPendingSync is set.
 */
public final class ChatSync {
    private ChatSync() {
    }

    public static void syncAdminMessages() {
        Timber.w("ChatSync: admin message sync is not built yet");
    }

    public static void handleDraftTimeStampFromSharedPreferences() {
        Timber.w("ChatSync: draft timestamp sync is not built yet");
    }
}
