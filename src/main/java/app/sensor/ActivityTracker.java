/*
 * Holds the mutable state that LocationResultHandler.onActivityRecognition reads and updates, and
 * passes status changes on to RiemannSoftArService.
 */
package app.sensor;

import app.logging.LocationLogger;

import com.huawei.location.activity.RiemannSoftArService;

import java.util.List;

public final class ActivityTracker {
    public LocationResultHandler listener;
    public int lastResult;
    /**
     * The handler treats -2 as having no status yet and sets -1 after a status is left.
     */
    public int currentStatus;
    public List detectedActivities;
    public int switchCount;
    public int stableCount;
    public int candidateStatus;
    public int pendingFlag;
    public int repeatCount;

    public final void reportStatusChange(int statu, int inOrOut) {
        LocationLogger.info("ATProvider", "report ！  statu is : " + this.currentStatus + " inOrOut is : " + inOrOut);
        RiemannSoftArService.getInstance().onStatusChanged(statu, inOrOut);
    }
}
