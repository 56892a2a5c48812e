package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManagerAndroidAsync;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PageLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.ChatBackupHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.koushikdutta.async.http.WebSocket;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

/**
 * The app's string callbacks under this name, chosen by case number: 29 hands each text frame of
 * the AndroidAsync signalling socket to its manager; 27 hands the dashboard's contact sync answer
 * to its PageLoadCallback; 2 copies each camera2 capture-request option of the config (c) into
 * the options of the config builder (b).
 */
public final class m0_2 implements WebSocket.StringCallback, FutureCallback<ContactSyncResponse>, Config.OptionMatcher, OnCompleteListener<Object> {
    public final int caseNo;
    public final Object b;
    public final Object c;

    public m0_2(int caseNo, Object b, Object c) {
        this.caseNo = caseNo;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onStringAvailable(String s) {
        switch (caseNo) {
            case 29:
                WebSocketSignallingManagerAndroidAsync.dispatchMessage((WebSocket) c, (WebSocketSignallingManagerAndroidAsync) b, s);
                return;
            default:
        }
    }

    @Override
    public void onCompleted(Exception e, ContactSyncResponse result) {
        switch (caseNo) {
            case 27:
                ((PageLoadCallback) c).onCompleted(e, result);
                return;
            default:
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onOptionMatched(Config.Option<?> option) {
        switch (caseNo) {
            case 2:
                MutableOptionsBundle options = (MutableOptionsBundle) ((lb.h_2) b).a();
                Config.Option<Object> copied = (Config.Option<Object>) option;
                options.insertOption(copied, ((Config) c).retrieveOption(copied));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onComplete(Task<Object> task) {
        switch (caseNo) {
            case 4: {
                // A drive backup step ended (b the backup helper, c its listener). A failure is
                // reported by the task's failure listener, so only success is handled here.
                ChatBackupHelper backupHelper = (ChatBackupHelper) b;
                wk.BackupListener listener = (wk.BackupListener) c;
                if (task.isSuccessful()) {
                    PreferenceDataManager.setLastBackupTime(System.currentTimeMillis());
                    listener.onComplete(GoogleDriveBackupStatus.SUCCESS);
                }
                return;
            }
            default:
        }
    }
}
