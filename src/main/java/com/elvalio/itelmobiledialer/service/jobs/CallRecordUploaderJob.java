/*
 * Job that hands work to a Google Drive helper. initDriveService builds a Drive client for the
 * last signed-in Google account and wraps it in a DriveHelper. onStartJob then reads the recorder
 * file path from the job extras and runs an IndexedCallable over that helper on the helper's own
 * executor, attaching an IndexedListener built from this job for the success result.
 * initDriveService must run before the null check on driveService, since that check decides
 * whether anything is queued.
 */
package com.elvalio.itelmobiledialer.service.jobs;

import android.app.job.JobParameters;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.nurutalk.app.R;

import java.util.HashSet;

import callables.IndexedCallable;

import listeners.IndexedListener;

import scheduler.JobWorker;
import wk.DriveHelper;

public class CallRecordUploaderJob extends JobWorker {

    public static final int defaultJobId = 0;
    public DriveHelper driveService;
    public String filePath;

    @Override
    public boolean onStartJob(@NonNull JobParameters jobParameters) {
        try {

            initDriveService();

            BaseBundle bundle = jobParameters.getExtras();

            // getString gives null when the key is absent; the field is set before the callable is
            // queued, so the listener attached below runs after this assignment.
            filePath = bundle.getString("KEY_RECORDER_FILE_PATH");
            // Stays null when no account is signed in; the job then queues nothing and
            // returns false.
            if (driveService != null) {

                // Tasks.call runs the callable on driveService.executor, off the calling thread;
                // the success listener is added without an executor, so it runs on the main
                // thread, and a failed task triggers no listener here.
                Tasks.call(driveService.executor, new IndexedCallable(driveService, 1))
                        .addOnSuccessListener(new IndexedListener(this, 3));
                return true;
            }
            return false;
        }catch (Exception ex){
            // False also when setup or reading the extras throws.
            return false;
        }
    }

    public void initDriveService(){
        // Only the cached account is read and no sign-in prompt is shown; with no account,
        // driveService keeps whatever value it already had.
        final GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        if (signInAccount != null) {
            HashSet<String> scopes = new HashSet<>();
            scopes.add("https://www.googleapis.com/auth/drive");
            scopes.add("https://www.googleapis.com/auth/drive.file");
            scopes.add("https://www.googleapis.com/auth/drive.appdata");
            // The credential asks for full Drive, per-file and app-data access and is tied to the
            // signed-in account before the client is built with it.
            final GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, scopes);
            credential.setSelectedAccount(signInAccount.getAccount());
            com.google.api.services.drive.Drive googleDriveService =
                    new com.google.api.services.drive.Drive.Builder(
                            AndroidHttp.newCompatibleTransport(),
                            new GsonFactory(),
                            credential)
                            .setApplicationName(getString(R.string.app_name))
                            .build();
            driveService = new DriveHelper(googleDriveService);
        }
    }

}
