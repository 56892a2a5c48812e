package events;

import com.solnetro.base.apputil.dialer.EventData;

import drivebackup.BackupInfo;

/**
 * The state of the chat backup's drive (DialerEvent.BackUpOperationStatus): the check's status
 * code (-1: none), the last backup found there, whether the drive can be reached and the app may
 * use it, and whether the screen asked for the check.
 */
public final class DriveBackupStatus extends EventData {
    public final int statusCode;
    public final BackupInfo lastBackup;
    public final boolean driveReachable;
    public final boolean drivePermitted;
    public final boolean refreshRequested;

    public DriveBackupStatus(int statusCode, BackupInfo lastBackup, boolean driveReachable, boolean drivePermitted,
                             boolean refreshRequested) {
        this.statusCode = statusCode;
        this.lastBackup = lastBackup;
        this.driveReachable = driveReachable;
        this.drivePermitted = drivePermitted;
        this.refreshRequested = refreshRequested;
    }
}
