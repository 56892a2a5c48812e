package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper;

import app.messages.MessageHelper;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;

import java.io.File;
import java.util.Locale;

/**
 * A long text message travels as a zipped text file (multipart, "zipped{{true}}"). Once the file
 * is downloaded into the app's files directory under its lowercased name, this reads its text
 * back.
 */
public final class MultipartFileHandler {

    private MultipartFileHandler() {
    }

    /** The text of the zipped file named filePath, or null when it can't be read. */
    public static String getCompressedTextFileContent(String filePath) {
        if (filePath == null || WebSocketManager.context == null) {
            return null;
        }
        File file = new File(WebSocketManager.context.getFilesDir(), filePath.toLowerCase(Locale.ROOT));
        return MessageHelper.readFirstZipEntry(file.getAbsolutePath());
    }
}
