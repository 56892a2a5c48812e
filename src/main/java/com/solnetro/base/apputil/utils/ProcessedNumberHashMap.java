package com.solnetro.base.apputil.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The processed form of each address-book number (raw number to processed number), shared by the
 * process; NumberProcessingService clears and refills it.
 */
public final class ProcessedNumberHashMap {

    private static final ConcurrentHashMap<String, String> MAP = new ConcurrentHashMap<>();

    private ProcessedNumberHashMap() {
    }

    public static ConcurrentHashMap<String, String> get() {
        return MAP;
    }
}
