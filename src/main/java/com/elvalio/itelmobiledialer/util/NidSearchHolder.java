package com.elvalio.itelmobiledialer.util;

import android.os.Bundle;

/**
 * Holds the national-ID directory search that runs now (one for the process): the request whose
 * finds collect, and the extras the screen that shows them reads.
 */
public final class NidSearchHolder {
    private static final NidSearchHolder instance = new NidSearchHolder();

    /** The search that runs now; a newer search replaces it, and null ends it. */
    public static volatile NidSearchRequest currentRequest;

    /** The extras of the search's screen; a new search starts with empty ones. */
    public volatile Bundle extras = new Bundle();

    /**
     * While a chat window shows messages, the incoming messages it binds are reported seen once
     * each: enabled then, with the call ids reported so far in store.
     */
    public volatile boolean enabled;
    public final Bundle store = new Bundle();

    /** An incoming message the open chat window shows: it is read, and its sender is told so. */
    public static void record(com.solnetro.base.data.db.entities.message.Message message) {
        com.solnetro.base.data.db.Executor.ex(new SeenSenderTask(message, 2));
    }

    private NidSearchHolder() {
    }

    public static NidSearchHolder getInstance() {
        return instance;
    }
}
