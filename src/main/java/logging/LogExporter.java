package logging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.util.concurrent.ExecutorService;

import dl.LogExecutor;

/**
 * Packs the dialer's log directory into one zip for the "send log to developer" action. The work
 * runs on the log thread; the result goes to the main thread through handler.
 */
public final class LogExporter {
    public static final ExecutorService executor = LogExecutor.executor;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private LogExporter() {
    }

    /**
     * Zips the files of logDirectory into a new zip in the app's cache; with encrypt the zip is
     * AES encrypted with password. Returns the zip file.
     */
    public static File createZipFile(Context context, String password, boolean encrypt, File logDirectory) throws Exception {
        File out = new File(context.getCacheDir(), "dialer_log_" + System.currentTimeMillis() + ".zip");
        ZipParameters parameters = new ZipParameters();
        ZipFile zip;
        if (encrypt) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
            zip = new ZipFile(out, password.toCharArray());
        } else {
            zip = new ZipFile(out);
        }
        try {
            File[] files = logDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        zip.addFile(file, parameters);
                    }
                }
            }
        } finally {
            zip.close();
        }
        return out;
    }
}
