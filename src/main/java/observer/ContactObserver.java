package observer;

import android.database.ContentObserver;
import android.os.Handler;

import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;

import timber.log.Timber;

/**
 * Watches the phone's contact tables for ContactManagerService (mode 3): any change loads the
 * contacts into the app's database again.
 */
public final class ContactObserver extends ContentObserver {
    public final ContactManagerService service;
    public final int mode;

    public ContactObserver(ContactManagerService service, Handler handler, int mode) {
        super(handler);
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (mode) {
            case 3:
            default:
                Timber.d("[new_buddy_add] contacts changed");
                service.loadContactData();
        }
    }
}
