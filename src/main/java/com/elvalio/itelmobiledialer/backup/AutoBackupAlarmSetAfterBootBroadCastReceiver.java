/*
 * Schedules or cancels the periodic Drive auto-backup work each time this receiver gets a
 * broadcast. It reads the saved interval choice from the DialerPreference shared preferences.
 * Through four separate if checks it enqueues unique periodic work of 24 hours, 7 days or 30 days,
 * or cancels the work by tag for choice 3. Any other stored value does nothing.
 */
package com.elvalio.itelmobiledialer.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingPeriodicWorkPolicy;

import workcancel.CancelTagRunnable;

import java.util.concurrent.TimeUnit;

import workruntime.PeriodicRequest;
import workruntime.PeriodicRequestBuilder;

import workmanager.WorkManagerCore;

public class AutoBackupAlarmSetAfterBootBroadCastReceiver extends BroadcastReceiver {
    /**
     * Rebuilt on every broadcast from the package name; used as both the unique work name and the
     * tag.
     */
    public String workTag;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no saved choice the default 3 applies, which cancels the work.
        int intervalPosition = context.getSharedPreferences("DialerPreference", Context.MODE_PRIVATE)
                .getInt("AUTO_BACKUP_SELECTION_POSITION", 3);

        workTag = context.getPackageName() +"-work-manger-tag-GOOGLE_DRIVE_AUTO_BACKUP_PREODIC_WORK_TAG";

        // 0: daily
        if (intervalPosition == 0) {

            PeriodicRequestBuilder workRequestBuilder = new PeriodicRequestBuilder(24, TimeUnit.HOURS, TimeUnit.MILLISECONDS).addTag(workTag);
            PeriodicRequest notificationWorkRequest = workRequestBuilder.build();
            WorkManagerCore workManager = WorkManagerCore.getInstance(context);
            // REPLACE swaps any existing work under this name for the new request, so repeated
            // broadcasts leave one periodic job.
            workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.REPLACE, notificationWorkRequest);
        }

        // 1: weekly
        if(intervalPosition == 1){

            PeriodicRequestBuilder workRequestBuilder = new PeriodicRequestBuilder(7, TimeUnit.DAYS, TimeUnit.MILLISECONDS).addTag(workTag);
            PeriodicRequest notificationWorkRequest = workRequestBuilder.build();
                WorkManagerCore workManager = WorkManagerCore.getInstance(context);
                workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.REPLACE, notificationWorkRequest);
        }

        // 2: monthly
        if(intervalPosition == 2){

            // A month is taken as a fixed 30 days.
            PeriodicRequestBuilder workRequestBuilder = new PeriodicRequestBuilder(30, TimeUnit.DAYS, TimeUnit.MILLISECONDS).addTag(workTag);
            PeriodicRequest notificationWorkRequest = workRequestBuilder.build();
                WorkManagerCore workManager = WorkManagerCore.getInstance(context);
                workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.REPLACE, notificationWorkRequest);
        }

        // 3: auto backup disabled, cancel the scheduled work
        if(intervalPosition == 3){
                WorkManagerCore workManager = WorkManagerCore.getInstance(context);
                CancelTagRunnable runnable = new CancelTagRunnable(workManager, workTag,
                            true);
                // The cancel runnable is run on the work manager's task executor, not on the
                // broadcast thread.
                workManager.taskExecutor.execute(runnable);
        }
    }
}
