package com.elvalio.itelmobiledialer.util;

import java.util.HashMap;

/**
 * In-memory caches of the IM side, one for the process. The delivery-report handling (p2_2) reads
 * cache before it dispatches a new delivery status. Nothing is put in it yet.
 */
public final class ImCaches {

    public static final HashMap<Object, Object> cache = new HashMap<>();

    private ImCaches() {
    }
}
