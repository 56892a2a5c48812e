/*
 * Prepares Drive access when the service is created: a credential scoped to files the app creates,
 * the last signed-in Google account, a Drive client, a single-thread executor and a backup folder
 * name. All work happens in onCreate through setUpDriveBackup; the built objects live only as its
 * locals.
 */
package com.elvalio.itelmobiledialer.backup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.DriveScopes;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.preference.PreferenceDataManager;

import config.AppConfig;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Deprecated
public class AutoBackupService extends Service {

    @Override
    public void onCreate() {
        // With no signed-in account, getLastSignedInAccount returns null and acct.getAccount()
        // throws; this catch swallows that and any other setup error so creation completes.
        try {
            setUpDriveBackup();
        } catch (Exception e) {

        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
    }


    public final void setUpDriveBackup() {

        GoogleAccountCredential mCredential_Drive = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Collections.singleton(DriveScopes.DRIVE_FILE));
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
        mCredential_Drive.setSelectedAccount(acct.getAccount());

        com.google.api.services.drive.Drive mService = new com.google.api.services.drive.Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                mCredential_Drive)
                .setApplicationName("Drive API Migration")
                .build();

        Executor mExecutor = Executors.newSingleThreadExecutor();

        // The name takes the form dialer-chat-backup:<app name>:<backup namespace>:<user name>.
        String folderName = "dialer-chat-backup:" + AppContext.getAccess().getContext().getString(R.string.app_name) + ":";
        folderName += AppConfig.BACKUP_NAMESPACE + ":";

        String currentLoginUser = PreferenceDataManager.getUserName();
        folderName += currentLoginUser;
    }

}
