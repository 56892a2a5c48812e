/*
 * Implements many callback interfaces in one class, keeping a single untyped target. Each callback
 * casts target to the type it needs, so an instance works only with the callback that matches the
 * object it was built with; any other callback throws ClassCastException. The callbacks cover
 * Wi-Fi scan results, smoothing of activity-recognition status, writing errors to a PrintWriter,
 * parsing a frame header byte, finishing an HTTP future, logging profile sync, and reading a
 * two-byte length. Only onWriteable reads mode.
 */
package app.sensor;

import android.util.Pair;

import androidx.core.view.c2_2;

import app.cache.WifiScanCache;
import app.callback.WifiScanCallback;
import app.collector.LocationCollector;
import app.crypto.ByteArrayUtils;
import app.logging.LocationLogger;
import app.params.SignatureParameters;
import app.parse.ParseState;
import app.text.StringHelper;
import app.util2.AppUtils;
import app.wifi.WifiScanHandler;
import app.wifi.WifiScanUtils;

import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;
import com.huawei.hms.location.entity.activity.DetectedActivity;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.lite.common.report.ReportBuilder;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.PushParser;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.callback.WritableCallback;
import com.koushikdutta.async.d0_2;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.k_2;
import com.koushikdutta.async.http.c0_2;
import com.koushikdutta.async.http.i0_2;
import com.koushikdutta.async.http.l_2;
import com.koushikdutta.async.z_2;
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener;

import freemarker.template.TemplateException;
import freemarker.template.f0_2;

import java.io.PrintWriter;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import timber.log.Timber;

public final class LocationResultHandler implements ARCallback, WifiScanCallback, WritableCallback, PushParser.ParseCallback, DataCallback, FutureCallback, ProfileInfoSyncListener, f0_2 {
    /**
     * Set once by a constructor. Its runtime type decides which callbacks can be used on this
     * instance.
     */
    public final Object target;
    /**
     * Only onWriteable reads this: 4 forwards to a listener, and any other value resumes a
     * DataEmitter. The constructors set 0, 9, 13, 14 or the value the caller passes in.
     */
    public int mode;

    public LocationResultHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public LocationResultHandler(ActivityTracker activityTracker) {
        this(activityTracker, 0);
        this.mode = 0;
    }

    /**
     * Checks that publicKeys holds exactly keyCount entries, each elementLength bytes long. For
     * example, with keyCount 3 and elementLength 32, three 32-byte arrays pass, but a 31-byte
     * entry throws "wrong publicKey format".
     */
    public LocationResultHandler(SignatureParameters parameters, byte[][] publicKeys) {
        this.mode = 14;
        if (parameters == null) {
            throw new NullPointerException("params == null");
        }
        // The null-entry check runs before the length loop, so the loop can read each entry's
        // length.
        if (ByteArrayUtils.hasNullEntry(publicKeys)) {
            throw new NullPointerException("publicKey byte array == null");
        }
        if (publicKeys.length == parameters.keyCount) {
            for (int i = 0; i < publicKeys.length; i++) {
                if (publicKeys[i].length != parameters.elementLength) {
                    throw new IllegalArgumentException("wrong publicKey format");
                }
            }
            this.target = ByteArrayUtils.cloneArray(publicKeys);
            return;
        }
        throw new IllegalArgumentException("wrong publicKey size");
    }

    public LocationResultHandler(RealConnectionPool executor) {
        this.mode = 13;
        this.target = executor;
    }

    public LocationResultHandler(gg.e_2 schemeRegistry) {
        this.mode = 9;
        AppUtils.requireNonNull(schemeRegistry, "Scheme registry");
        this.target = schemeRegistry;
    }

    /**
     * Builds a pool with 5 idle connections kept alive for 5 minutes.
     */
    public LocationResultHandler() {
        this(5, 5, TimeUnit.MINUTES);
        this.mode = 13;
    }

    public LocationResultHandler(int i, long j, TimeUnit timeUnit) {
        this(new RealConnectionPool(TaskRunner.INSTANCE, i, j, timeUnit));
        this.mode = 13;
        // The null check on timeUnit can only run after the pool is built, because the delegating
        // this(...) call must come first.
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    }

    @Override
    public final void onScanResult(List list) {
        // An empty list returns before target is cast, so the cache is left unchanged.
        if (list.isEmpty()) {
            LocationLogger.error("WifiAndCell", "wifi scan success, scanResultList is empty");
            return;
        }
        LocationLogger.info("WifiAndCell", "wifi scan success, scanResultList size is " + list.size());
        WifiScanHandler scanHandler = (WifiScanHandler) this.target;
        // first is the scan time as a Long, and second is the filtered list.
        Pair pair = WifiScanUtils.filterResults(list);
        String str = "handlerWifiScanResult, filterResult is empty";
        if (((List) pair.second).size() < 1) {
            LocationLogger.error("WifiAndCell", str);
        } else if (!WifiScanUtils.isSameResult((List) pair.second, WifiScanCache.getInstance().wifiList)) {
            // A new result updates the cache whether or not a timeout is pending. The collector is
            // notified only if a timeout is still pending.
            WifiScanCache cache = WifiScanCache.getInstance();
            Long scanTime = (Long) pair.first;
            List filtered = (List) pair.second;
            cache.scanTime = scanTime;
            cache.wifiList = filtered;
            // A pending timeout message means the collector is still waiting for this scan
            if (scanHandler.handler.hasMessages(-1)) {
                scanHandler.handler.removeMessages(-1);
                scanHandler.scanning = false;
                ((LocationCollector) scanHandler.collector).onWifiScanReady();
            }
        } else {
            LocationLogger.error("WifiAndCell", "The Wi-Fi scanning result is the same as that in the cache.");
        }
    }

    @Override
    public final void b(Throwable throwable) {
        // Both branches write the stack trace to the target PrintWriter. A TemplateException uses
        // its own standard format.
        if (throwable instanceof TemplateException) {
            ((TemplateException) throwable).printStandardStackTrace((PrintWriter) this.target);
        } else {
            throwable.printStackTrace((PrintWriter) this.target);
        }
    }

    @Override
    public final void c() {
        ((PrintWriter) this.target).println();
    }

    @Override
    public final void d(String str) {
        ((PrintWriter) this.target).println((Object) str);
    }

    @Override
    public final void e(String str) {
        ((PrintWriter) this.target).print((Object) str);
    }

    public final void reportErrorCode(String str) {
        ((ReportBuilder) this.target).setErrorCode(str);
        ((ReportBuilder) this.target).setCostTime();
        com.huawei.location.lite.common.report.b_2.c().e((ReportBuilder) this.target);
        com.huawei.location.lite.common.report.b_2.c().f((ReportBuilder) this.target);
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList buffer) {
        i0_2 parser = (i0_2) this.target;
        // Reads the mask bit and the 7-bit payload length of a frame header
        byte header = buffer.get();
        // The byte is signed, so the mask is needed. For example, header 0x85 gives masked true
        // and length 5.
        boolean masked = (header & 0x80) == 128;
        parser.e = masked;
        // The 7-bit mask keeps length between 0 and 127, so the lower-bound check below always
        // passes.
        int length = header & 0x7f;
        parser.i = length;
        // Lengths 0 to 125 set c to 3 if masked or 4 if not. For example, 126 sets h to 2 and 127
        // sets h to 8, both with c 2, matching the 2- and 8-byte extended lengths of WebSocket
        // framing.
        if (length >= 0 && length <= 125) {
            parser.c = masked ? 3 : 4;
        } else {
            parser.h = length == 126 ? 2 : 8;
            parser.c = 2;
        }
        ((i0_2) this.target).j();
    }

    @Override
    public final void onActivityRecognition(ActivityRecognitionResult activityRecognitionResult) {
        int i = 0;
        ((ActivityTracker) this.target).detectedActivities = activityRecognitionResult.getProbableActivities();
        ActivityTracker tracker = (ActivityTracker) this.target;
        List list = tracker.detectedActivities;
        if (list == null) {
            LocationLogger.error("ATProvider", "detectedActivities is null.");
            return;
        }
        // Picks the most confident activity, ignoring type 2
        int type = -1;
        int confidence = -1;
        while (true) {
            if (i >= list.size()) {
                break;
            }
            // Because the comparison is strict, ties keep the earlier entry. For example,
            // [(2,90),(3,40),(7,40)] gives type 3. An empty list, or one holding only type 2,
            // leaves type at -1, and -1 is then handled like any other result.
            if (((DetectedActivity) list.get(i)).getType() != 2 && ((DetectedActivity) list.get(i)).getConfidence() > confidence) {
                type = ((DetectedActivity) list.get(i)).getType();
                confidence = ((DetectedActivity) list.get(i)).getConfidence();
            }
            i++;
        }
        StringHelper.appendAndLog(StringHelper.startBuilder(" GET NEW RESULT : ", type, " currentStatus is : "), tracker.currentStatus, "ATProvider");
        tracker.lastResult = type;
        int current = tracker.currentStatus;
        // The first result after -2 is adopted at once and reported with inOrOut 1.
        if (current == -2) {
            tracker.currentStatus = type;
            tracker.reportStatusChange(type, 1);
            return;
        } else if (type == current) {
            // pendingFlag 0 means no switch is under way, so a matching result changes nothing.
            // During a switch, 10 matching results cancel it and clear every counter.
            if (tracker.pendingFlag == 0) {
                return;
            }
            int repeats = tracker.repeatCount + 1;
            tracker.repeatCount = repeats;
            if (repeats >= 10) {
                tracker.pendingFlag = 0;
                tracker.switchCount = 0;
                tracker.stableCount = 0;
                tracker.repeatCount = 0;
                return;
            }
            return;
        } else {
            // A new status is adopted once the same candidate is seen 10 times in a row
            int switches = tracker.switchCount + 1;
            tracker.switchCount = switches;
            tracker.pendingFlag = 1;
            int candidate = tracker.candidateStatus;
            // If there is no candidate (-2 or -1), this result only becomes the candidate and
            // stableCount stays unchanged.
            if (candidate != -2 && candidate != -1) {
                // switchCount has to equal 10 exactly, so the old status is reported as left
                // (inOrOut 2) only once per switch. currentStatus then becomes -1.
                if (switches == 10 && current != -1) {
                    tracker.reportStatusChange(current, 2);
                    tracker.currentStatus = -1;
                }
                // lastResult equals type here, so a change of candidate restarts stableCount at 1.
                if (tracker.lastResult == tracker.candidateStatus) {
                    tracker.stableCount++;
                } else {
                    tracker.candidateStatus = tracker.lastResult;
                    tracker.stableCount = 1;
                }
                // When the switch completes, the candidate becomes the status, the candidate is
                // cleared to -1, and the status is reported with inOrOut 1.
                if (tracker.stableCount >= 10) {
                    tracker.pendingFlag = 0;
                    tracker.switchCount = 0;
                    tracker.stableCount = 0;
                    tracker.repeatCount = 0;
                    int newStatus = tracker.candidateStatus;
                    tracker.currentStatus = newStatus;
                    tracker.candidateStatus = -1;
                    tracker.reportStatusChange(newStatus, 1);
                    return;
                }
                return;
            }
            tracker.candidateStatus = type;
            return;
        }
    }

    @Override
    public final void onCompleted(Exception exc, Object obj) {
        l_2 response = (l_2) obj;
        // On error the exception goes to n and c is never run. On success, b is set before c runs.
        if (exc != null) {
            ((k_2) ((c2_2) this.target).e).n(exc, null, null);
        } else {
            ((c2_2) this.target).b = response;
            ((Runnable) (((c2_2) this.target)).c).run();
        }
    }

    @Override
    public final void onDone(Exception exc) {
        if (exc == null) {
            Timber.i("Profile Info Synced successfully", new Object[0]);
        } else {
            Timber.i(exc, "Profile Info Sync failed", new Object[0]);
        }
    }

    @Override
    public final void onFail() {
        LocationLogger.info("WifiAndCell", "wifi scan fail, code is 10000");
        // If a timeout is pending, it is replaced by one that fires immediately. If none is
        // pending, the failure is only logged.
        if (((WifiScanHandler) this.target).handler.hasMessages(-1)) {
            ((WifiScanHandler) this.target).handler.removeMessages(-1);
            ((WifiScanHandler) this.target).handler.sendEmptyMessage(-1);
        }
    }

    @Override
    public final void onWriteable() {
        // Mode 4 forwards to k only if k is set. Every other mode resumes a DataEmitter target.
        switch (this.mode) {
            case 4:
                WritableCallback listener = ((com.koushikdutta.async.f_2) this.target).k;
                if (listener != null) {
                    listener.onWriteable();
                    return;
                }
                return;
            default:
                ((DataEmitter) this.target).resume();
                return;
        }
    }

    @Override
    public final void parsed(Object obj) {
        byte[] bytes = (byte[]) obj;
        ParseState state = (ParseState) this.target;
        // The first two bytes go into the CRC only when hasCrc is set.
        if (state.hasCrc) {
            ((com.koushikdutta.async.http.filter.e_2) state.filter).k.update(bytes, 0, 2);
        }
        // The masked result is an unsigned value from 0 to 65535.
        int length = com.koushikdutta.async.http.filter.e_2.o(bytes, ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
        d0_2 parser = (d0_2) ((ParseState) this.target).parser;
        // Queues a read of that many bytes, with a c0_2 that holds this handler.
        parser.a.add(new z_2(length, new c0_2(this)));
    }
}
