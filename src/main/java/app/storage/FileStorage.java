package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** The app's folder for message files, and writing a message's text into a file there. */
public abstract class FileStorage {

    /** The folder of message files in the app's private storage, created when missing. */
    public static File getFilesDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "files");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes content as UTF-8 to a file of that name in the files folder and returns its path. */
    public static String saveContent(Context context, String name, String content) throws IOException {
        File file = new File(getFilesDirectory(context), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }
}
