package com.koushikdutta.async;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;

import timber.log.Timber;

/**
 * The app's chat backup helper (app code that stands in this package under this name): it holds
 * the drive helper or service that a backup goes through (b) and the kind of step it was made
 * for (a), turns the history JSON into the stored backup text and back, and reports errors.
 * A backup is the JSON with every character shifted up by a key derived from the user name
 * (the sum of its characters modulo 71), as ChatBackupTask writes it.
 */
public final class v_2 {

    public final int a;
    public final Object b;

    public v_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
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
    public static String a(String backup) {
        int shift = key();
        StringBuilder builder = new StringBuilder(backup.length());
        for (int index = 0; index < backup.length(); index++) {
            builder.append((char) (backup.charAt(index) - shift));
        }
        return builder.toString();
    }

    /** The stored backup text of a history JSON. */
    public String b(String json) {
        int shift = key();
        StringBuilder builder = new StringBuilder(json.length());
        for (int index = 0; index < json.length(); index++) {
            builder.append((char) (json.charAt(index) + shift));
        }
        return builder.toString();
    }

    /** Reports a backup error to the user. */
    public void e(String message) {
        Timber.e("backup: %s", message);
        ToastHelper.toast(message);
    }
}
