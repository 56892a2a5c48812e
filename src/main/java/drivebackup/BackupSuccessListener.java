package drivebackup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.koushikdutta.async.ChatBackupHelper;
import com.elvalio.itelmobiledialer.ui2.backup.BackupUploadCallback;

import wk.DriveHelper;

/** A chat backup reached the drive: the callback hears the drive file's id and the backup's size. */
public final class BackupSuccessListener implements OnSuccessListener<Object> {
    private final ChatBackupHelper backupHelper;
    private final BackupUploadCallback callback;

    public BackupSuccessListener(ChatBackupHelper backupHelper, BackupUploadCallback callback) {
        this.backupHelper = backupHelper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object fileId) {
        long size = backupHelper.target instanceof DriveHelper ? ((DriveHelper) backupHelper.target).backupFile().length() : 0L;
        callback.onBackupUploaded(String.valueOf(fileId), size);
    }
}
