/*
 * Routes clicks on the chat backup settings screen by the action code fixed at construction. Code
 * 0 starts a backup, and any other code opens a dialog that lists the auto-backup options, with
 * the picked item handled by a DialogClickListener bound to the same activity.
 */
package com.elvalio.itelmobiledialer.ui2.backup;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import dialogs.DialogFactory;

import permission.DialogClickListener;

public final class ChatBackupClickListener implements View.OnClickListener {
    public final int action;
    public final ChatBackupSettingsActivity activity;

    public ChatBackupClickListener(ChatBackupSettingsActivity chatBackupSettingsActivity, int i) {
        this.action = i;
        this.activity = chatBackupSettingsActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        ChatBackupSettingsActivity chatBackupSettingsActivity = this.activity;
        switch (i) {
            case 0:
                // The activity's backupInProgress flag blocks a second backup while one is
                // running, so a click during a backup does nothing.
                if (!chatBackupSettingsActivity.backupInProgress) {
                    chatBackupSettingsActivity.startBackup();
                    return;
                }
                return;
            default:
                AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(chatBackupSettingsActivity);
                dialogBuilder.setItems(chatBackupSettingsActivity.getResources().getStringArray(R.array.auto_backup_options), new DialogClickListener(chatBackupSettingsActivity, 16));
                dialogBuilder.create().show();
                return;
        }
    }
}
