package com.elvalio.itelmobiledialer.util;

/**
 * App-wide constants. version is the app's version code, as the manifest gives it.
 */
public final class AppConstants {
    public static final int version = 1;

    private AppConstants() {
    }
}
