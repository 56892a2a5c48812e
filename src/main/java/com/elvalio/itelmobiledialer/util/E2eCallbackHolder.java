package com.elvalio.itelmobiledialer.util;

/**
 * Holds the app's end-to-end encryption callbacks, one instance for the process. Screens that
 * show messages call getInstance() early so that the holder exists before messages arrive.
 */
public final class E2eCallbackHolder {
    private static volatile E2eCallbackHolder instance;

    private E2eCallbackHolder() {
    }

    public static E2eCallbackHolder getInstance() {
        if (instance == null) {
            synchronized (E2eCallbackHolder.class) {
                if (instance == null) {
                    instance = new E2eCallbackHolder();
                }
            }
        }
        return instance;
    }
}
