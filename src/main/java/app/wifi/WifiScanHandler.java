package app.wifi;

import android.os.Handler;

/**
 * One Wi-Fi scan a collector waits for. While it waits, handler holds a -1 (timeout) message and
 * scanning is set.
 */
public final class WifiScanHandler {
    public final Handler handler;
    public final Object collector;
    public volatile boolean scanning;

    public WifiScanHandler(Handler handler, Object collector) {
        this.handler = handler;
        this.collector = collector;
    }
}
