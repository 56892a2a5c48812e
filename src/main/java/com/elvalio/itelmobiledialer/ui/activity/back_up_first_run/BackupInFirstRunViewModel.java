package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.gson.Gson;
import com.koushikdutta.async.ChatBackupHelper;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;

import java.util.Collections;

import wk.DriveHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * State of the first-run backup screen. After a Google sign-in, the backup on the user's drive is
 * looked up and, when there is one, restored (the same restore as a picked backup file).
 */
public class BackupInFirstRunViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> signInInProgress = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> googleLoginFailed = new MutableLiveData<>();
    private final MutableLiveData<Boolean> backupSearchFailed = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getSignInInProgress() {
        return signInInProgress;
    }

    /** True once the Google sign-in failed. */
    public MutableLiveData<Boolean> getGoogleLoginFailed() {
        return googleLoginFailed;
    }

    /** True when the drive could not be searched, false when it holds no backup. */
    public MutableLiveData<Boolean> getBackupSearchFailed() {
        return backupSearchFailed;
    }

    /** Looks up the signed-in account's drive backup and restores it; then dialer setup follows. */
    public void handleSignInResult(BackupInFirstRunActivity activity, GoogleSignInAccount account) {
        signInInProgress.setValue(false);
        loading.setValue(true);
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(activity,
                Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(account.getAccount());
        Drive drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName(activity.getString(R.string.app_name)).build();
        DriveHelper helper = new DriveHelper(drive);
        Tasks.call(helper.executor, helper::downloadBackup)
                .addOnSuccessListener(activity, backup -> {
                    loading.setValue(false);
                    if (backup == null) {
                        backupSearchFailed.setValue(false);
                        return;
                    }
                    JsonMessageData messageHistory = new Gson().fromJson(ChatBackupHelper.decode(backup), JsonMessageData.class);
                    Executor.ex(new BackgroundTaskRunner(messageHistory, 3));
                    activity.navigateToPrepareDialer();
                })
                .addOnFailureListener(activity, new BackupFailureListener(this, 0));
    }

    /** The success step of the Google sign-in: hands the signed-in account to the view model. */
    public static final class SignInSuccess implements Function1<GoogleSignInAccount, Unit> {
        public final BackupInFirstRunActivity activity;
        public final BackupInFirstRunViewModel viewModel;

        public SignInSuccess(BackupInFirstRunActivity activity, BackupInFirstRunViewModel viewModel) {
            this.activity = activity;
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(GoogleSignInAccount account) {
            viewModel.handleSignInResult(activity, account);
            return Unit.INSTANCE;
        }
    }
}
