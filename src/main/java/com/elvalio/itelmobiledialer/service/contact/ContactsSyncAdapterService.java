/*
 * Gives the sync framework the binder of a contact sync adapter. The adapter is created on the
 * first bind and kept in a static field, so every later bind reuses the same adapter, even on a
 * new service instance.
 */
package com.elvalio.itelmobiledialer.service.contact;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import contacts.ContactSyncAdapter;

import timber.log.Timber;

public class ContactsSyncAdapterService extends Service {

    public static ContactSyncAdapter syncAdapter;

    public ContactsSyncAdapterService() {
        Timber.i("ContactsSyncAdapterService constructor");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.i("ContatsSyncAdapterSerice onBind function");
        Timber.i("ContatsSyncAdapterSerice getSyncAdapter");
        if (syncAdapter == null) {
            // The adapter is built with the service instance that was bound first as its context.
            syncAdapter = new ContactSyncAdapter(this, true);
            Timber.i("Sync adapter created");
        }
        return syncAdapter.getSyncAdapterBinder();
    }
}
