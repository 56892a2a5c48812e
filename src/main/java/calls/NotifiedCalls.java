package calls;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The call ids of the messages notified so far, and the time of each one's first notification. */
public final class NotifiedCalls {
    public static final Set<String> callIds = ConcurrentHashMap.newKeySet();
    public static final Map<String, Long> callTimes = new ConcurrentHashMap<>();

    private NotifiedCalls() {
    }
}
