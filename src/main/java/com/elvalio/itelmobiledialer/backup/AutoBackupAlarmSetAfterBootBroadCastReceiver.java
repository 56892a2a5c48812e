/*
 * Re-creates or cancels the periodic auto-backup job each time this receiver fires, reading the
 * chosen interval from the "DialerPreference" shared preferences. Positions 0, 1 and 2 enqueue
 * AutoBackUpWorker every 24 hours, 7 days or 30 days as unique periodic work, and position 3
 * cancels it; any other value changes nothing. One per-package string serves as both the unique
 * work name and the request tag, so scheduling and cancelling address the same job.
 */
package com.elvalio.itelmobiledialer.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingPeriodicWorkPolicy;

import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.concurrent.TimeUnit;

import androidx.work.PeriodicWorkRequest;
import com.elvalio.itelmobiledialer.ui2.backup.AutoBackUpWorker;

import androidx.work.impl.WorkManagerImpl;

public class AutoBackupAlarmSetAfterBootBroadCastReceiver extends BroadcastReceiver {
    public String workTag;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing preference defaults to 3, so with no saved choice the job is cancelled rather
        // than scheduled.
        int intervalPosition = context.getSharedPreferences("DialerPreference", Context.MODE_PRIVATE)
                .getInt("AUTO_BACKUP_SELECTION_POSITION", 3);

        workTag = context.getPackageName() +"-work-manger-tag-GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG";

        // 0: daily
        if (intervalPosition == 0) {

            PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 24, TimeUnit.HOURS).addTag(workTag);
            PeriodicWorkRequest notificationWorkRequest = workRequestBuilder.build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            // REPLACE cancels any existing work under this name and enqueues the new request, so
            // each receive restarts the period from now.
            workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.REPLACE, notificationWorkRequest);
        }

        // 1: weekly
        if(intervalPosition == 1){

            PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 7, TimeUnit.DAYS).addTag(workTag);
            PeriodicWorkRequest notificationWorkRequest = workRequestBuilder.build();
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.REPLACE, notificationWorkRequest);
        }

        // 2: monthly
        if(intervalPosition == 2){

            // Monthly here is a fixed 30-day period, not a calendar month.
            PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(AutoBackUpWorker.class, 30, TimeUnit.DAYS).addTag(workTag);
            PeriodicWorkRequest notificationWorkRequest = workRequestBuilder.build();
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.REPLACE, notificationWorkRequest);
        }

        // 3: auto backup disabled, cancel the scheduled work
        if(intervalPosition == 3){
                WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
                CancelWorkRunnable runnable = CancelWorkRunnable.forName(workTag, workManager,
                            true);
                // Cancellation is posted to WorkManager's background executor, so onReceive
                // returns before the job is actually cancelled.
                workManager.getWorkTaskExecutor().executeOnBackgroundThread(runnable);
        }
    }
}
