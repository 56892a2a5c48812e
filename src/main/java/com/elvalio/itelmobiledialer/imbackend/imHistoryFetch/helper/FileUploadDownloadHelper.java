package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper;

import android.content.Context;

import java.io.File;

/**
 * Where the IM history puts the files that received file messages carry.
 */
public final class FileUploadDownloadHelper {
    private static final String RECEIVED_MEDIA_DIRECTORY = "ReceivedMedia";

    private FileUploadDownloadHelper() {
    }

    /** The app's directory for received media, created when it is missing. */
    public static File getReceivedMediaDirectory(Context context) {
        File directory = new File(context.getFilesDir(), RECEIVED_MEDIA_DIRECTORY);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
