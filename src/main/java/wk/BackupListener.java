package wk;

import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

/** Hears how an automatic chat backup to the drive goes. */
public interface BackupListener {
    /** progress in percent. */
    void onProgress(int progress);

    /** The backup ended with status (SUCCESS or FAILED). */
    void onComplete(GoogleDriveBackupStatus status);
}
