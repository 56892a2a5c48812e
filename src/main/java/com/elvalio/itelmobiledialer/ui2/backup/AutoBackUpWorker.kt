/*
 * Runs as a WorkManager coroutine worker that backs data up to Google Drive while keeping a
 * foreground notification up to date. doWork shows an ongoing notification, builds a Drive client
 * with createDriveService and prepares a DriveHelper. It then runs BackupCallable on the helper's
 * executor and waits for it to finish. A listener rebuilds the notification with each progress
 * value and with the final status. Every notification goes through showAutoBackupNotification,
 * which does nothing when the mute preference is set. An ExecutionException makes WorkManager
 * retry the work, and any other exception ends it as a failure.
 */
package com.elvalio.itelmobiledialer.ui2.backup

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.camera.camera2.internal.m0_2
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.Scopes
import com.google.android.gms.tasks.Tasks
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.koushikdutta.async.ChatBackupHelper
import com.nurutalk.app.R
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus
import app.notification.AutoBackupNotificationSetup
import ii.GoogleDriveBackupNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ExecutionException
import wk.BackupCallable
import wk.BackupFailureListener
import wk.BackupListener
import wk.DriveHelper

class AutoBackUpWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("called...")
        val mainScope = CoroutineScope(Dispatchers.Main)
        // The first notification and the final-status notification pass -1 for progress; only
        // onProgress passes a real value.
        val notificationBuilder = GoogleDriveBackupNotification(
            context,
            GoogleDriveBackupStatus.ON_GOING,
            -1
        )
        showAutoBackupNotification(notificationBuilder.build())

        return try {
            // If building the client or preparing the helper throws, the generic catch below
            // returns failure, not retry.
            val driveHelper = DriveHelper(createDriveService())
            driveHelper.prepareBackup()
            val completionHandler = ChatBackupHelper(driveHelper, 7)
            // Progress and completion updates are shown on the main thread
            val backupListener = object : BackupListener {
                override fun onProgress(progress: Int) {
                    GoogleDriveBackupNotification(context, GoogleDriveBackupStatus.ON_GOING, progress).apply {
                        mainScope.launch { showAutoBackupNotification(build()) }
                    }
                }

                override fun onComplete(status: GoogleDriveBackupStatus) {
                    GoogleDriveBackupNotification(context, status, -1).apply {
                        mainScope.launch { showAutoBackupNotification(build()) }
                    }
                }
            }
            // Runs the backup on the helper's executor and reports the outcome to the listener
            val backupTask = Tasks.call(driveHelper.executor, BackupCallable(driveHelper, 1))
                .addOnCompleteListener(m0_2(4, completionHandler, backupListener))
                .addOnFailureListener(BackupFailureListener(completionHandler, backupListener))
            // Success is returned only after the backup task finishes; a failed backup is retried.
            Tasks.await(backupTask)
            // Returns no output data; success only means the awaited task did not throw.
            Result.success(Data.EMPTY)
        } catch (e: ExecutionException) {
            e.printStackTrace()
            // Tasks.await wraps a failed task's exception in ExecutionException, so a failed
            // backup lands here and is scheduled again.
            Result.retry()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    /**
     * Builds a Drive client limited to the app data folder scope, using the account last signed in
     * with Google. When nobody is signed in, selectedAccount is set to null.
     */
    fun createDriveService(): Drive {
        val httpTransport = AndroidHttp.newCompatibleTransport()
        val jsonFactory: JsonFactory = GsonFactory()
        val scope: MutableSet<String> = HashSet()
        scope.add(Scopes.DRIVE_APPFOLDER)
        val credentialAdapter = GoogleAccountCredential.usingOAuth2(applicationContext, scope)
        credentialAdapter.selectedAccount =
            GoogleSignIn.getLastSignedInAccount(applicationContext)?.account
        return Drive.Builder(
            httpTransport,
            jsonFactory,
            credentialAdapter
        )
            .setApplicationName(context.getString(R.string.app_name)).build()
    }

    /**
     * Each call promotes the worker to the foreground with the given notification. The channel ID
     * constant is used as the notification ID, so every call replaces the same notification
     * instead of adding a new one.
     */
    fun showAutoBackupNotification(notification: Notification) {
        Timber.d("AutoBackUpWorker.showAutoBackupNotification")
        // Defaults to not muted when the preference is missing; when muted, no foreground info is
        // set at all.
        if (!PreferenceDataManager.quickGet("NOTIFICATION_MUTE_STATUS", false)) {
            // On Android 11 (R) and later the data sync foreground service type is declared; older
            // versions pass 0.
            val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ForegroundInfo(
                    AutoBackupNotificationSetup.NOTIFICATION_CHANNEL_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                ForegroundInfo(
                    AutoBackupNotificationSetup.NOTIFICATION_CHANNEL_ID,
                    notification,
                    0
                )
            }
            setForegroundAsync(foregroundInfo)
        }
    }
}
