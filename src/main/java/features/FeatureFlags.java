package features;

/** Features that the smart reply settings offer, set nowhere in the app: what depends on them stays hidden. */
public final class FeatureFlags {
    /** Whether smart reply may serve end-to-end encrypted chats (the settings' second switch). */
    public static boolean e2eSmartReplyEnabled;

    private FeatureFlags() {
    }
}
