package com.google.android.gms.internal.mlkit_vision_face;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * App code that R8 placed in an ML Kit package: on/off settings kept in the app's preferences under
 * their own keys (the data-usage switches). A key never set reads as off.
 */
public final class PreferenceSwitches {

    private PreferenceSwitches() {
    }

    public static boolean isOn(String key) {
        return PreferenceDataManager.quickGet(key, false);
    }

    public static void set(String key, boolean value) {
        PreferenceDataManager.quickPut(key, value);
    }
}
