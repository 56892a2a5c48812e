package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import java.io.File;
import java.util.Objects;

import timber.log.Timber;

/**
 * Takes the profile picture hash that the IM server reports for an app user: when it differs
 * from the stored one, the new hash is stored and the user's saved picture is dropped, so the
 * current picture is fetched when the user is next shown. kind: 0 from a subscribe answer, 1
 * from a buddy info update.
 */
public final class SubscriberHashUpdater implements Runnable {
    public final DialerService service;
    public final String number;
    public final String imageHash;
    public final int kind;

    public SubscriberHashUpdater(DialerService service, String number, String imageHash, int kind) {
        this.service = service;
        this.number = number;
        this.imageHash = imageHash;
        this.kind = kind;
    }

    @Override
    public void run() {
        Subscriber subscriber = SubscriberRepo.get().getSubscriberByNumber(number);
        if (subscriber == null || Objects.equals(subscriber.subscriberImageHash, imageHash)) {
            return;
        }
        SubscriberRepo.get().updateSubscriberImageHash(number, imageHash);
        File picture = ProfilePicUploadDownloadHelper.getProfilePictureFile(number);
        if (picture != null && picture.exists() && !picture.delete()) {
            Timber.w("could not drop the old picture of %s", number);
        }
        Timber.d("picture hash of %s changed (%d)", number, kind);
    }
}
