package presence;

import java.util.ArrayList;

import gk.StatusOptions;

/** The statuses that AddaProfileActivityKT's status dialog offers: those of StatusOptions. */
public final class PresenceIndexes {
    public static final ArrayList<Integer> indexes = StatusOptions.statusIndexes;

    private PresenceIndexes() {
    }
}
