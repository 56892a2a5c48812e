package com.elvalio.itelmobiledialer.util;

import java.util.HashMap;

/** When the history of each chat was last fetched completely: chat key to epoch milliseconds. */
public final class ImHistoryCache {
    public static final HashMap<String, Long> entries = new HashMap<>();

    private ImHistoryCache() {
    }
}
