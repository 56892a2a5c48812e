package app.dialer.events;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import timber.log.Timber;
import transfer.DownloadListener;

/**
 * A task of the dialer service, posted to its handler. Mode 5: the server has a new profile
 * picture of the user (hash): it is downloaded, and the hash kept once it is here. Either way the
 * user leaves the service's queue, so a later change is handled again.
 */
public final class ServiceTask implements Runnable {
    public final DialerService service;
    public final String value;
    public final int mode;

    public ServiceTask(DialerService service, String value, int mode) {
        this.service = service;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void run() {
        final String userName = PreferenceDataManager.getUserName();
        ProfileApi.downloadProfilePicture(null, new DownloadListener() {
            @Override
            public void onDownloadError(FileApiError error) {
                Timber.w("own profile picture not downloaded: %s", error);
                service.serviceHandler.post(() -> service.wsMessageQueue.remove(userName));
            }

            @Override
            public void onDownloadFinished(String filePath) {
                PreferenceDataManager.setMyProfilePicHash(value);
                service.serviceHandler.post(() -> service.wsMessageQueue.remove(userName));
            }

            @Override
            public void onDownloadProgress(int progress) {
            }
        });
    }
}
