package com.elvalio.itelmobiledialer.ui2.backup;

/** Hears that a chat backup was uploaded to the drive: the drive file's id and the backup's size. */
public interface BackupUploadCallback {
    void onBackupUploaded(String fileId, long size);
}
