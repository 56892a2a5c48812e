package app.missedcall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The missed calls that are shown as notifications: the notification id per caller number, the
 * callers in the order they called, and the calls themselves. Opening the dashboard's call tab
 * cancels the notifications and clears all three.
 */
public final class MissedCallNotifications {
    public static final Map<String, Integer> notificationIds = new HashMap<>();
    public static final List<String> missedCallers = new ArrayList<>();
    public static final List<String> missedCalls = new ArrayList<>();

    private MissedCallNotifications() {
    }
}
