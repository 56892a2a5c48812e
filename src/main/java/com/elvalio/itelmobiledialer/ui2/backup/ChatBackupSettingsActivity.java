package com.elvalio.itelmobiledialer.ui2.backup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import toolbar.ToolbarHelper;

/**
 * The chat backup screen: when the last backup was made and how big it was, a "back up now"
 * action, the automatic backup schedule (daily, weekly, monthly or off) and the state of the
 * drive the backups go to. A backup is the chat history in its stored form (see ChatBackupTask),
 * kept as a local file and uploaded by AutoBackUpWorker; an unchanged history is not uploaded
 * again.
 */
public class ChatBackupSettingsActivity extends BaseActivity {

    public static final String TAG = "ChatBackupSettings";
    public static final String backupFileName = "chat_backup.txt";
    private static final String AUTO_BACKUP_WORK = "auto_chat_backup";

    public final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressBar progressBar;
    public TextView statusText;
    public TextView backupNowButton;
    public View backupProgress;
    public View driveWarningLayout;
    public TextView driveWarningText;
    public TextView autoBackupOptionText;
    private TextView lastBackupText;

    /** A backup was asked for and waits for the drive check before its upload is queued. */
    public boolean backupRequested;
    /** The history is being prepared or uploaded. */
    public boolean backupInProgress;
    /** An upload is running. */
    public boolean backupActive;
    public boolean autoBackupEnabled;
    public boolean driveReachable;
    public boolean drivePermitted;
    public long lastBackupTime;
    public long lastBackupSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_backup_settings);
        ToolbarHelper.setUpToolbar(this, getString(R.string.chat_backup), true);
        progressBar = findViewById(R.id.backupProgressBar);
        statusText = findViewById(R.id.backupStatusText);
        backupNowButton = findViewById(R.id.backupNowText);
        backupProgress = findViewById(R.id.backupProgressLayout);
        driveWarningLayout = findViewById(R.id.driveWarningLayout);
        driveWarningText = findViewById(R.id.driveWarningText);
        autoBackupOptionText = findViewById(R.id.autoBackupOptionText);
        lastBackupText = findViewById(R.id.lastBackupText);
        findViewById(R.id.rl_backup_now).setOnClickListener(new ChatBackupClickListener(this, 0));
        findViewById(R.id.rl_auto_backup).setOnClickListener(new ChatBackupClickListener(this, 1));
        lastBackupTime = PreferenceDataManager.getLastBackupTime();
        lastBackupSize = PreferenceDataManager.getLastBackupSize();
        int position = PreferenceDataManager.quickGet("AUTO_BACKUP_SELECTION_POSITION", 3);
        autoBackupEnabled = position < 3;
        updateAutoBackupSchedule();
        updateView();
    }

    /** Shows the last backup and the chosen schedule. */
    public void updateView() {
        if (lastBackupTime > 0) {
            lastBackupText.setText(getString(R.string.last_backup_info,
                    DateUtils.formatDateTime(this, lastBackupTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME),
                    Formatter.formatShortFileSize(this, lastBackupSize)));
        } else {
            lastBackupText.setText(R.string.no_backup_yet);
        }
        String[] options = getResources().getStringArray(R.array.auto_backup_options);
        int position = PreferenceDataManager.quickGet("AUTO_BACKUP_SELECTION_POSITION", 3);
        if (position >= 0 && position < options.length) {
            autoBackupOptionText.setText(options[position]);
        }
    }

    /** Makes the stored schedule take effect: off cancels the periodic backup. */
    public void updateAutoBackupSchedule() {
        if (!autoBackupEnabled) {
            cancelAutoBackup();
        }
        updateView();
    }

    /** Backs up every days days from now on, replacing an earlier schedule. */
    public static void scheduleAutoBackup(long days) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, days, TimeUnit.DAYS).build();
        WorkManager.getInstance(AppContext.getAccess().getContext())
                .enqueueUniquePeriodicWork(AUTO_BACKUP_WORK, ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public void cancelAutoBackup() {
        autoBackupEnabled = false;
        WorkManager.getInstance(this).cancelUniqueWork(AUTO_BACKUP_WORK);
    }

    /** Starts a backup: the history is prepared off the main thread and compared with the last one. */
    public void startBackup() {
        backupInProgress = true;
        backupNowButton.setText(R.string.backing_up);
        backupProgress.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        statusText.setText(R.string.preparing_chat_backup);
        Executor.ex(new ChatBackupTask(this, 0));
    }

    /**
     * Keeps backupData (the history in its stored form) as the local backup file and queues its
     * upload. Runs off the main thread.
     */
    public void startBackup(String backupData) {
        File file = ProfilePicUploadDownloadHelper.getBackupFile(backupFileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(backupData.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Timber.e(e);
            handler.post(new ChatBackupTask(this, 2));
            backupInProgress = false;
            return;
        }
        lastBackupSize = file.length();
        backupActive = true;
        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(AutoBackUpWorker.class).build());
    }

    /** Looks on the drive for a backup made before, now that the drive can be used. */
    public void checkPreviousBackup() {
        File file = ProfilePicUploadDownloadHelper.getBackupFile(backupFileName);
        handler.post(() -> {
            findViewById(R.id.checkIngPreviousBack).setVisibility(View.GONE);
            if (file.exists() && lastBackupTime == 0) {
                lastBackupTime = file.lastModified();
                lastBackupSize = file.length();
            }
            updateView();
        });
    }

    /** Whether file holds exactly backupData (the history has not changed since that backup). */
    public static boolean isSameBackup(File file, String backupData) {
        try {
            String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return stored.equals(backupData);
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }
}
