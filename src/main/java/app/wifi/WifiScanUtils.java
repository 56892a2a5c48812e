package app.wifi;

import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers for Wi-Fi scan results.
 */
public final class WifiScanUtils {

    private WifiScanUtils() {
    }

    /**
     * The time of the scan (epoch ms, now) and the results that name an access point (a non-empty
     * BSSID).
     */
    public static Pair<Long, List<ScanResult>> filterResults(List<ScanResult> results) {
        List<ScanResult> filtered = new ArrayList<>();
        for (ScanResult result : results) {
            if (result != null && !TextUtils.isEmpty(result.BSSID)) {
                filtered.add(result);
            }
        }
        return new Pair<>(System.currentTimeMillis(), filtered);
    }

    /** Whether both lists hold the same access points (by BSSID); a null list is never the same. */
    public static boolean isSameResult(List<ScanResult> results, List<ScanResult> cached) {
        if (results == null || cached == null || results.size() != cached.size()) {
            return false;
        }
        Set<String> bssids = new HashSet<>();
        for (ScanResult result : cached) {
            bssids.add(result.BSSID);
        }
        for (ScanResult result : results) {
            if (!bssids.contains(result.BSSID)) {
                return false;
            }
        }
        return true;
    }
}
