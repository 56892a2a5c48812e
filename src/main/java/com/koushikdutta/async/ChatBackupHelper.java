package com.koushikdutta.async;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;

import timber.log.Timber;

/**
 * The app's chat backup helper (app code that stands in this package): it holds
 * the drive helper or service that a backup goes through (target) and the kind of step it was
 * made for (kind), turns the history JSON into the stored backup text and back, and reports errors.
 * A backup is the JSON with every character shifted up by a key derived from the user name
 * (the sum of its characters modulo 71), as ChatBackupTask writes it.
 */
public final class ChatBackupHelper {

    public final int kind;
    public final Object target;

    public ChatBackupHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private static int key() {
        String userName = PreferenceDataManager.getUserName();
        int keySum = 0;
        if (userName != null) {
            for (int index = 0; index < userName.length(); index++) {
                keySum += userName.charAt(index);
            }
        }
        return keySum % 71;
    }

    /** The history JSON of a stored backup text. */
    public static String decode(String backup) {
        int shift = key();
        StringBuilder builder = new StringBuilder(backup.length());
        for (int index = 0; index < backup.length(); index++) {
            builder.append((char) (backup.charAt(index) - shift));
        }
        return builder.toString();
    }

    /** The stored backup text of a history JSON. */
    public String encode(String json) {
        int shift = key();
        StringBuilder builder = new StringBuilder(json.length());
        for (int index = 0; index < json.length(); index++) {
            builder.append((char) (json.charAt(index) + shift));
        }
        return builder.toString();
    }

    /** Reports a backup error to the user. */
    public void reportError(String message) {
        Timber.e("backup: %s", message);
        ToastHelper.toast(message);
    }
}
