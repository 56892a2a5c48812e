package dj;

import android.content.Intent;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener;

import timber.log.Timber;

/**
 * Upload listener for an end-to-end encrypted group picture. Like the plain group picture's
 * listener it reports the outcome by broadcasts limited to this app's package: the uploaded name,
 * or "FAILED", under GROUP_CHAT_GROUP_IMAGE_PATH, and the progress under PROGRESS.
 */
public final class E2eUploadCallback implements E2EFileUploadListener {
    private final String groupId;
    private final java.io.File file;

    public E2eUploadCallback(String groupId, java.io.File file) {
        this.groupId = groupId;
        this.file = file;
    }

    private static void broadcast(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);
    }

    @Override
    public void onUploadFailed(String error, String id) {
        broadcast("com.elvalio.itelmobiledialer.messageintent", "GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
        Timber.e("GROUP_PROFILE_PIC e2e %s: %s", groupId, error);
    }

    @Override
    public void onUploadProgress(String progress, String id) {
        broadcast("com.elvalio.itelmobiledialer.progressintent", "PROGRESS", progress);
    }

    @Override
    public void onUploadSuccessful(String uploadedName, String id) {
        broadcast("com.elvalio.itelmobiledialer.messageintent", "GROUP_CHAT_GROUP_IMAGE_PATH", uploadedName);
        Timber.d("GROUP_PROFILE_PIC e2e %s uploaded %s as %s", groupId, file.getName(), uploadedName);
    }
}
