package wk;

import java.util.concurrent.Callable;

/**
 * A step of a drive backup, run on the helper's executor, chosen by kind. Kind 1 uploads the
 * prepared backup file and returns its drive file id.
 */
public final class BackupCallable implements Callable<Object> {

    public static final int UPLOAD = 1;

    private final DriveHelper helper;
    private final int kind;

    public BackupCallable(DriveHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        if (kind == UPLOAD) {
            return helper.uploadBackup();
        }
        throw new IllegalArgumentException("unknown backup step " + kind);
    }
}
