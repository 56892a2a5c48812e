package contacts;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;

import timber.log.Timber;

/**
 * The contacts sync adapter that ContactsSyncAdapterService binds the system to: a contacts sync
 * has the app's contacts reloaded from the address book by ContactManagerService (its
 * "reload_contacts" command).
 */
public class ContactSyncAdapter extends AbstractThreadedSyncAdapter {

    public ContactSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        Timber.i("Contacts sync for %s", authority);
        try {
            Intent intent = new Intent(getContext(), ContactManagerService.class);
            intent.putExtra("reload_contacts", true);
            getContext().startService(intent);
        } catch (Exception e) {
            // The service may not be started while the app is in the background.
            Timber.e(e, "Contacts sync: reload not started");
            syncResult.stats.numIoExceptions++;
        }
    }
}
