package drivebackup;

import com.elvalio.itelmobiledialer.ui2.backup.BackupUploadCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import wk.DriveHelper;

/**
 * Uploads a chat backup (the history in its stored form) to the drive on the helper's executor:
 * it becomes the local backup file, which is uploaded; returns the drive file's id. The upload
 * needs the drive access the user granted (accessToken); without one it fails.
 */
public final class UploadBackupTask implements Callable<String> {
    private final DriveHelper helper;
    private final String backupData;
    private final String accessToken;
    /** Who hears of the upload (told by BackupSuccessListener when the task's result arrives). */
    private final BackupUploadCallback callback;

    public UploadBackupTask(DriveHelper helper, String backupData, String accessToken, BackupUploadCallback callback) {
        this.helper = helper;
        this.backupData = backupData;
        this.accessToken = accessToken;
        this.callback = callback;
    }

    @Override
    public String call() throws IOException {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new IOException("no drive access");
        }
        try (FileOutputStream out = new FileOutputStream(helper.backupFile())) {
            out.write(backupData.getBytes(StandardCharsets.UTF_8));
        }
        return helper.uploadBackup();
    }
}
