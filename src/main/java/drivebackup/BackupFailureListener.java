package drivebackup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.koushikdutta.async.v_2;

/**
 * A step of a chat backup failed; kind says which (1: the upload of a backup). The backup helper
 * reports the error to the user.
 */
public final class BackupFailureListener implements OnFailureListener {
    private final v_2 backupHelper;
    private final int kind;

    public BackupFailureListener(v_2 backupHelper, int kind) {
        this.backupHelper = backupHelper;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        backupHelper.e(kind == 1 ? "backup upload failed: " + e.getMessage() : String.valueOf(e.getMessage()));
    }
}
