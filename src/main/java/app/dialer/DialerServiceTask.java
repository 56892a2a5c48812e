package app.dialer;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;

import timber.log.Timber;
import transfer.DownloadListener;

/**
 * A job of the dialer service for one number, run on the db Executor. Kind 0: downloads the
 * number's profile picture (hash is the server's hash of it) into the number's picture file, then
 * points the number's contacts at that file and keeps the hash with them.
 */
public final class DialerServiceTask implements Runnable {
    public final DialerService service;
    public final String number;
    public final String hash;
    public final int kind;

    public DialerServiceTask(DialerService service, String number, String hash, int kind) {
        this.service = service;
        this.number = number;
        this.hash = hash;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            default:
                ProfileApi.downloadProfilePicture(number, new DownloadListener() {
                    @Override
                    public void onDownloadError(FileApiError error) {
                        Timber.w("profile picture of %s not downloaded: %s", number, error);
                    }

                    @Override
                    public void onDownloadFinished(String filePath) {
                        Executor.ex(() -> ContactRepo.get().updateProfilePicture(number, filePath, hash));
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                    }
                });
                break;
        }
    }
}
