package dashboardintent;

import java.util.HashMap;

/** The dashboard's pending intents, by key. */
public final class DashboardIntents {
    public static final HashMap<String, Object> intentMap = new HashMap<>();

    private DashboardIntents() {
    }
}
