/*
 * Runs one of three jobs on a held settings activity, chosen by the action code given at
 * construction. Code 0 loads message data from the database, serializes it to JSON with Gson and
 * shifts every character by an offset derived from the user name. It then passes the shifted
 * string, with the activity, to a SwitchRunnable posted through Executor.ex. Code 1 restores the
 * backup button label, and any other code also hides the progress view.
 */
package com.elvalio.itelmobiledialer.ui2.backup;

import com.google.gson.Gson;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;

import timber.log.Timber;
import android.view.View;

public final class ChatBackupTask implements Runnable {
    /**
     * Selects the branch in run: 0 builds the backup payload, 1 resets the label, and every other
     * value resets the label and hides progress.
     */
    public final int action;
    public final ChatBackupSettingsActivity activity;

    public ChatBackupTask(ChatBackupSettingsActivity chatBackupSettingsActivity, int i) {
        this.action = i;
        this.activity = chatBackupSettingsActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        ChatBackupSettingsActivity chatBackupSettingsActivity = this.activity;
        switch (i) {
            case 0:
                Gson gson = new Gson();
                JsonMessageData jSONMessageData = new JsonMessageData();
                jSONMessageData.initializeFromDatabase();
                Timber.d("burn message data prepared", new Object[0]);
                String json = gson.toJson(jSONMessageData);
                chatBackupSettingsActivity.getApplicationContext();
                StringBuilder builder = new StringBuilder();
                String userName = PreferenceDataManager.getUserName();
                // Shift every character by a key derived from the user name
                int keySum = 0;
                for (int index = 0; index < userName.length(); index++) {
                    keySum += userName.charAt(index);
                }
                // The shift is the sum of the user name's char codes modulo 71, so it lies in 0 to
                // 70; for the name "ab", 97 + 98 = 195 and 195 % 71 = 53, so each character is
                // raised by 53.
                int shift = keySum % 71;
                for (int index = 0; index < json.length(); index++) {
                    // The char cast keeps the sum within 16 bits, so a code that passes 0xFFFF
                    // wraps around.
                    builder.append((char) (json.charAt(index) + shift));
                }
                Timber.d("encodeString: %d chars", builder.length());
                String encoded = builder.toString();
                // The shifted payload is handed off with code 4; the rest of the backup continues
                // in that runnable.
                Executor.ex(new SwitchRunnable(4, chatBackupSettingsActivity, encoded));
                Timber.d("backup check backUpChatNow", new Object[0]);
                return;
            case 1:
                chatBackupSettingsActivity.backupNowButton.setText(chatBackupSettingsActivity.getString(R.string.backup_now));
                return;
            default:
                chatBackupSettingsActivity.backupNowButton.setText(chatBackupSettingsActivity.getString(R.string.backup_now));
                chatBackupSettingsActivity.backupProgress.setVisibility(View.GONE);
                return;
        }
    }
}
