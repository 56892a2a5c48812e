package contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;
import com.elvalio.itelmobiledialer.util.AppConstants;

import java.util.ArrayList;
import java.util.HashSet;

import permission.ContactsPermission;

import timber.log.Timber;

/**
 * ContactManagerService's contact loading. Mode 0 (the delayed reload the service's handler
 * runs) starts a load; mode 1 (run on its own thread) reads the numbers of the phone's address
 * book into the app's contacts table and tells the app that the contacts are loaded.
 */
public final class ContactLoadTask implements Runnable {
    public final ContactManagerService service;
    public final int mode;

    public ContactLoadTask(ContactManagerService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                service.loadContactData();
                return;
            case 1:
            default:
                loadContactsIntoDatabase();
        }
    }

    private void loadContactsIntoDatabase() {
        // Without contacts permission the address book can't be read; the stored contacts stay.
        if (!ContactsPermission.create(service).isGranted()) {
            Timber.d("[new_buddy_add] no contacts permission, not loading");
            return;
        }
        service.loading = true;
        try {
            ArrayList<Contact> contacts = new ArrayList<>();
            // A contact with the same number twice (e.g. saved with and without the country
            // code) keeps one row per processed number.
            HashSet<String> seen = new HashSet<>();
            ContentResolver resolver = service.getContentResolver();
            try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String number = cursor.getString(2);
                    if (number == null || number.trim().isEmpty()) {
                        continue;
                    }
                    Contact contact = new Contact();
                    contact.contactId = cursor.getString(0);
                    contact.name = cursor.getString(1);
                    contact.number = number;
                    contact.phoneNumber = number.replaceAll("[\\s\\-().]", "");
                    contact.processedNumber = PhoneNumberUtil.translateNumber(number);
                    contact.photoUri = cursor.getString(3);
                    if (seen.add(contact.contactId + "/" + contact.processedNumber)) {
                        contacts.add(contact);
                    }
                }
            }
            ContactRepo.get().replaceAddressBookContacts(contacts);
            Timber.d("[new_buddy_add] %d contact numbers loaded", contacts.size());
            service.sendBroadcast(AppConstants.buildSignalIntent(service.getPackageName(), "TYPE_CONTACT_INFO_LOADED_SIGNAL"));
        } catch (Exception e) {
            Timber.e(e, "[new_buddy_add] loading contacts failed");
        } finally {
            service.loading = false;
        }
    }
}
