package sync;

import com.solnetro.base.data.db.entities.ImTimePair;

import java.util.ArrayList;

/**
 * State of the chat list's history sync: the fetched time ranges of all chats (kept up to date by
 * the chat list from the database), whether a sync is pending, and the key under which the
 * message sync runs on the executor.
 */
public final class ThrottleState {
    public static final String SYNC_MESSAGES = "sync_messages";

    /** Shared and refilled in place, so every holder sees the latest pairs. */
    public static final ArrayList<ImTimePair> timePairs = new ArrayList<>();

    public static volatile boolean hasPendingSync;

    private ThrottleState() {
    }
}
