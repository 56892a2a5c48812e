package pf;

import android.content.Context;

import com.solnetro.base.apputil.arch.AppContext;

import java.io.File;

/**
 * The app's current log file, logs/app.log in its files folder, for a screen that shows the log.
 * Null when there is no such file (nothing logs to a file unless file logging is set up).
 */
public final class LogFileProvider {

    private LogFileProvider() {
    }

    public static File getFile() {
        return logFile("app.log");
    }

    static File logFile(String name) {
        Context context = AppContext.getAccess().getContext();
        if (context == null) return null;
        File file = new File(new File(context.getFilesDir(), "logs"), name);
        return file.isFile() ? file : null;
    }
}
