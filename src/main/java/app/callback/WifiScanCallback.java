package app.callback;

import java.util.List;

/**
 * Receives the outcome of one Wi-Fi scan: the scan results, or onFail when none could be read.
 */
public interface WifiScanCallback {
    void onScanResult(List list);

    void onFail();
}
