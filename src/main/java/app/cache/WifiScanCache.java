package app.cache;

import java.util.List;

/**
 * The latest Wi-Fi scan kept for location requests: its time (epoch ms) and its filtered results.
 * Both are null until a scan has been stored.
 */
public final class WifiScanCache {
    private static final WifiScanCache INSTANCE = new WifiScanCache();

    public volatile Long scanTime;
    public volatile List wifiList;

    private WifiScanCache() {
    }

    public static WifiScanCache getInstance() {
        return INSTANCE;
    }
}
