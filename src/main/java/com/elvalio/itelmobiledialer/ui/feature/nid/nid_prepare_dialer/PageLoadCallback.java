package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer;

import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.db.repo.SubscriberRepo;

import timber.log.Timber;

/**
 * Takes the answer of the contact sync of a PBX dialer (ContactSyncApi.getAll) and keeps the
 * server's directory in the contacts, its numbers marked as app users. Mode 1 is the dashboard's sync, started at each dashboard
 * start.
 */
public final class PageLoadCallback {
    public final Object host;
    public final int mode;
    /** How many answers have been stored since this callback was made. */
    public int loadedPages;

    public PageLoadCallback(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    /** A failed sync leaves the stored directory as it was. */
    public void onCompleted(Exception e, ContactSyncResponse response) {
        if (e != null || response == null || response.contacts == null) {
            Timber.e("contact sync (mode %d) failed: %s", mode, e != null ? e.getMessage() : "no contacts");
            return;
        }
        Timber.i("contact sync (mode %d) got %d contacts", mode, response.contacts.size());
        loadedPages++;
        Executor.ex(() -> {
            ContactRepo.get().saveDirectoryContacts(response.contacts);
            // Every number of the directory has an account: it is marked as an app user.
            for (DirectorySearchContact contact : response.contacts) {
                if (contact.processedNumber != null && "0".equals(contact.isDeleted)) {
                    SubscriberRepo.get().getOrCreateSubscriber(contact.processedNumber, contact.processedNumber);
                }
            }
            com.solnetro.base.apputil.dialer.DialerEventHook.getInstance().dispatchEvent(
                    com.solnetro.base.apputil.dialer.DialerEvent.SubscriberTableLoaded, null);
        });
    }
}
