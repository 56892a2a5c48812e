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

    private NidSearchHolder() {
    }

    public static NidSearchHolder getInstance() {
        return instance;
    }
}
