package com.elvalio.itelmobiledialer.util;

/** Device ids of the end-to-end side. */
public final class DeviceConstants {
    /** The id of an account's first device. */
    public static final int DEFAULT_DEVICE_ID = 1;

    private DeviceConstants() {
    }
}
