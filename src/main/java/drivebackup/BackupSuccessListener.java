package drivebackup;

import com.google.android.gms.tasks.OnSuccessListener;
import com.koushikdutta.async.v_2;
import com.elvalio.itelmobiledialer.ui2.backup.BackupUploadCallback;

import wk.DriveHelper;

/** A chat backup reached the drive: the callback hears the drive file's id and the backup's size. */
public final class BackupSuccessListener implements OnSuccessListener<Object> {
    private final v_2 backupHelper;
    private final BackupUploadCallback callback;

    public BackupSuccessListener(v_2 backupHelper, BackupUploadCallback callback) {
        this.backupHelper = backupHelper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object fileId) {
        long size = backupHelper.b instanceof DriveHelper ? ((DriveHelper) backupHelper.b).backupFile().length() : 0L;
        callback.onBackupUploaded(String.valueOf(fileId), size);
    }
}
