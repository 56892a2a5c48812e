package pf;

import java.io.File;

/**
 * The app's previous log file, logs/app.1.log in its files folder (the one before the current
 * file, LogFileProvider). Null when there is no such file.
 */
public final class SecondaryLogFileProvider {

    private SecondaryLogFileProvider() {
    }

    public static File getFile() {
        return LogFileProvider.logFile("app.1.log");
    }
}
