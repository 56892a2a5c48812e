package app.dialer.events;

import com.elvalio.api.fileApi.FileApiError;

import timber.log.Timber;
import transfer.DownloadListener;

/**
 * Hears how the download of a user's profile picture (CallActionTask 4) goes. The picture lands
 * in the user's picture file, where the screens load it from; mode 1 is a contact's picture.
 */
public final class ProfilePicCallback implements DownloadListener {
    public final int mode;
    public final CallActionTask task;

    public ProfilePicCallback(int mode, CallActionTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void onDownloadError(FileApiError error) {
        Timber.w("profile picture of %s not downloaded: %s", task.number, error);
    }

    @Override
    public void onDownloadFinished(String filePath) {
        Timber.i("profile picture of %s saved to %s", task.number, filePath);
    }

    @Override
    public void onDownloadProgress(int progress) {
    }
}
