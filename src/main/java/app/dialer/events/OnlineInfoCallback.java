package app.dialer.events;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.solnetro.base.data.db.Executor;

import buddy.BuddyInfoListener;

/**
 * What the online info update of an app user reports back to the service: a changed profile
 * picture hash is stored on the database executor. kind: 0 for a buddy notification, 1 for the
 * answer to a buddy info fetch.
 */
public final class OnlineInfoCallback implements BuddyInfoListener {
    public final DialerService service;
    public final int kind;

    public OnlineInfoCallback(DialerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onImageHashChanged(String imageHash, String number) {
        Executor.ex(new SubscriberHashUpdater(service, number, imageHash, kind));
    }
}
