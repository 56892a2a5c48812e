package drivebackup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.koushikdutta.async.ChatBackupHelper;

/**
 * A step of a chat backup failed; kind says which (1: the upload of a backup). The backup helper
 * reports the error to the user.
 */
public final class BackupFailureListener implements OnFailureListener {
    private final ChatBackupHelper backupHelper;
    private final int kind;

    public BackupFailureListener(ChatBackupHelper backupHelper, int kind) {
        this.backupHelper = backupHelper;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        backupHelper.reportError(kind == 1 ? "backup upload failed: " + e.getMessage() : String.valueOf(e.getMessage()));
    }
}
