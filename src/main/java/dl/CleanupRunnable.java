package dl;

import java.io.File;

import timber.log.Timber;

/**
 * The log clean-up jobs, chosen by case number. 0 (after the log zip was handed to the share
 * intent): deletes the files of the log directory, target, and the directory itself.
 */
public final class CleanupRunnable implements Runnable {

    public final Object target;
    public final int caseNo;

    public CleanupRunnable(Object target, int caseNo) {
        this.target = target;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 0:
                deleteTree((File) target);
                return;
            default:
        }
    }

    private static void deleteTree(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        if (!file.delete()) {
            Timber.w("could not delete %s", file);
        }
    }
}
