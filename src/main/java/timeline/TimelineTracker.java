package timeline;

import app.model.TimestampRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per user or group, the history range whose history was last requested, so that the
 * request can be matched to the chat it is for.
 */
public final class TimelineTracker {
    public static final Map<String, TimestampRecord> requested = Collections.synchronizedMap(new HashMap<String, TimestampRecord>());

    private TimelineTracker() {
    }

    public static void track(TimestampRecord record) {
        requested.put(record.groupOrUser, record);
    }
}
