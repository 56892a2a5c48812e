/*
 * Runs one automatic Google Drive backup as a WorkManager job. doWork builds an OAuth credential
 * limited to the Drive app-data scope and attaches the signed-in account. It shows an
 * ongoing-backup notification and builds a Drive client named after the app, wrapped in an
 * initialized DriveServiceHelper. A WebRTCPeerObserver callable is then submitted on the helper's
 * executor. A success listener and a DriveQueryFailureListener, both given the operation object
 * and a SupportDepartment holding this worker, react when that task ends; doWork does not wait for
 * it.
 */
package com.elvalio.itelmobiledialer.backup;

import android.content.Context;

import androidx.camera.camera2.internal.m0_2;
import androidx.camera.core.q1_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.c_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;

import notifier.BackupStatusNotifier;

import java.util.Set;

import pendingtask.PendingTask;

import callbacks.SupportDepartment;

import drivebackup.DriveQueryFailureListener;
import drivebackup.DriveServiceHelper;
import drivebackup.WebRTCPeerObserver;

import kotlinhelpers.KotlinUtils;

import taskrunner.TaskRunner;

import workruntime.WorkData;
import workruntime.WorkFailure;
import workruntime.WorkResult;
import workruntime.WorkSuccess;

public final class AutoBackUpWorker extends Worker {

    /**
     * Context handed in by WorkManager, used for the notification and the app-name string; the
     * credential and the account lookup use getApplicationContext() instead.
     */
    public final Context appContext;

    public AutoBackUpWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        KotlinUtils.checkNotNullParameter(context, "context");
        KotlinUtils.checkNotNullParameter(workerParameters, "workerParameters");
        appContext = context;
    }

    // The backup runs asynchronously; the worker reports success as soon as it has been started.
    @Override
    public final WorkResult doWork() {
        GoogleDriveBackupStatus status = GoogleDriveBackupStatus.ON_GOING;
        // The drive.appdata scope reaches only the application's own hidden data folder on Drive,
        // not the user's other files.
        Set scopes = KotlinUtils.setOf("https://www.googleapis.com/auth/drive.appdata");
        Context context = getApplicationContext();
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, scopes);
        GoogleSignInAccount account = c_2.l(context);
        // Without a signed-in account the backup cannot start, so the work fails.
        if (account == null) {
            return new WorkFailure();
        }
        KotlinUtils.checkNotNull(account);
        // Shown only after an account is known, so a run that fails for lack of one leaves no
        // ongoing-backup notification.
        new BackupStatusNotifier(this.appContext, status, -1).show();
        credential.setSelectedAccount(account.getAccount());
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        GsonFactory factory = new GsonFactory();
        Drive drive = new Drive.Builder(transport, factory, credential)
                .setApplicationName(this.appContext.getString(R.string.app_name)).build();
        DriveServiceHelper driveHelper = new DriveServiceHelper(drive);
        driveHelper.initialize();
        WorkResult result;
        try {
            q1_2 operation = new q1_2(driveHelper);
            SupportDepartment callbacks = new SupportDepartment(this);
            DriveServiceHelper target = (DriveServiceHelper) operation.c;
            WebRTCPeerObserver callable = new WebRTCPeerObserver(target, 1);
            // The callable runs on the helper's executor, off the worker's thread; listeners are
            // attached right after submission.
            PendingTask task = TaskRunner.call(target.executor, callable);
            task.addOnSuccessListener(new m0_2(20, operation, callbacks));
            task.addOnFailureListener(new DriveQueryFailureListener(operation, callbacks));
            result = new WorkSuccess(WorkData.EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
            result = new WorkFailure();
        }
        return result;
    }
}
