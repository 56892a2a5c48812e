package search;

/**
 * Whether the contact search answers from the signalling server (message types 34 and 36) are
 * taken: the sign-up packet handler drops them while enabled is false and logs statusMessage. A
 * search is taken only while one is running.
 */
public final class SearchResultStore {
    private static final SearchResultStore INSTANCE = new SearchResultStore();

    /** Set while a contact search is running. */
    public volatile boolean enabled = false;
    /** Why answers are dropped while enabled is false. */
    public volatile String statusMessage = "no contact search is running";

    public static SearchResultStore getInstance() {
        return INSTANCE;
    }
}
