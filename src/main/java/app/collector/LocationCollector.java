package app.collector;

/**
 * Collects the Wi-Fi and cell data of a location request. A scan that was waited for is reported
 * through onWifiScanReady, which runs the collector's next step.
 */
public class LocationCollector {
    private final Runnable nextStep;

    public LocationCollector(Runnable nextStep) {
        this.nextStep = nextStep;
    }

    public void onWifiScanReady() {
        nextStep.run();
    }
}
