package throttle;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat history sync of the open chat window: the times from which history is to be asked for
 * again (timestamps), and when each was last asked for.
 */
public final class ThrottleState {
    public static volatile boolean enabled;
    public static final CopyOnWriteArrayList<Long> timestamps = new CopyOnWriteArrayList<>();
    public static final HashMap<Long, Long> lastRequested = new HashMap<>();

    private ThrottleState() {
    }
}
