package com.elvalio.itelmobiledialer.util;

import java.util.HashMap;

/**
 * The oldest message time a history fetch has asked further back from, per chat key
 * (toUser + "--" + groupID); a later batch must be older to trigger another fetch.
 */
public final class ImFetchTracker {
    public static final HashMap<String, Long> lastFetchTimes = new HashMap<>();

    private ImFetchTracker() {
    }
}
