package tg;

import java.util.Arrays;
import java.util.HashSet;

import xp.ChatDatabaseHelper;

/** Checks on queries of the support chat's content provider. */
public final class KotlinUtils {

    private KotlinUtils() {
    }

    /** Throws IllegalArgumentException when a requested column is not one of the chat table's. */
    public static void checkProjection(String[] projection) {
        if (projection == null) {
            return;
        }
        HashSet<String> available = new HashSet<>(Arrays.asList(ChatDatabaseHelper.COLUMNS));
        for (String column : projection) {
            if (!available.contains(column)) {
                throw new IllegalArgumentException("Unknown column in projection: " + column);
            }
        }
    }
}
