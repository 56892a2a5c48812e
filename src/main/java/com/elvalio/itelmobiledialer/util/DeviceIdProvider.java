package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.preference.PreferenceDataManager;

import java.security.SecureRandom;

/**
 * The end-to-end device id of this installation: a random positive number drawn once and kept in
 * the preferences, so that it tells this phone apart from every other device in a device list.
 */
public final class DeviceIdProvider {
    private static final String KEY_DEVICE_ID = "e2e_device_id";

    private DeviceIdProvider() {
    }

    public static synchronized int getDeviceId() {
        int deviceId = PreferenceDataManager.quickGet(KEY_DEVICE_ID, 0);
        if (deviceId <= 0) {
            deviceId = 1 + new SecureRandom().nextInt(Integer.MAX_VALUE - 1);
            PreferenceDataManager.quickPut(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
