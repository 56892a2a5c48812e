package com.solnetro.base.apputil.chat;

import java.util.Locale;

/** Helpers of the chat storage screens. */
public final class ChatStorageUtil {
    private ChatStorageUtil() {
    }

    /** A byte count as people read it: "0 B", "512 B", "1.5 KB", "12.3 MB", "1.1 GB". */
    public static String findSizeText(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
