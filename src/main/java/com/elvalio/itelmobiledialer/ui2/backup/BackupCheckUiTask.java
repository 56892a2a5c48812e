package com.elvalio.itelmobiledialer.ui2.backup;

import android.view.View;

import com.nurutalk.app.R;

/**
 * The chat backup screen's answer to the check of the local backup, on the main thread. Code 0:
 * the history is the same as the last backup, so nothing is uploaded and the screen goes back
 * to idle. Code 1: the history changed and the new backup is being uploaded.
 */
public final class BackupCheckUiTask implements Runnable {

    private final ChatBackupSettingsActivity activity;
    private final int code;

    public BackupCheckUiTask(ChatBackupSettingsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            activity.backupInProgress = false;
            activity.statusText.setText(R.string.backup_already_up_to_date);
            activity.progressBar.setVisibility(View.GONE);
            activity.handler.postDelayed(new ChatBackupTask(activity, 2), 3000);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.statusText.setText(activity.getString(R.string.uploading_chat_backup));
        }
    }
}
