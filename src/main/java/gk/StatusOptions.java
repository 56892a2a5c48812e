package gk;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The presence statuses that the profile screens' status dialog offers, as indexes into the
 * status lists (PresenceStateHelper, R.array.online_status_array): available, busy, away and
 * voicemail only.
 */
public final class StatusOptions {
    public static final ArrayList<Integer> statusIndexes = new ArrayList<>(Arrays.asList(0, 1, 2, 3));

    private StatusOptions() {
    }
}
