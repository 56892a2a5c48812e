/*
 * Handles a failed task of the drive backup. It first passes the exception's message to the
 * ChatBackupHelper, then tells the BackupListener the backup ended as FAILED.
 */
package wk;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.koushikdutta.async.ChatBackupHelper;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

/** A failed drive backup: the helper reports the error and the listener hears FAILED. */
public final class BackupFailureListener implements OnFailureListener {

    private final ChatBackupHelper completionHandler;
    private final BackupListener listener;

    public BackupFailureListener(ChatBackupHelper completionHandler, BackupListener listener) {
        this.completionHandler = completionHandler;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // String.valueOf turns a null message into the text "null", so reportError always receives
        // a non-null string.
        completionHandler.reportError(String.valueOf(e.getMessage()));
        listener.onComplete(GoogleDriveBackupStatus.FAILED);
    }
}
