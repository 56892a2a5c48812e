/*
 * Signs up two accounts on a local server, one after the other, and puts an address book with a
 * known friend and a stranger on the device. The contact manager service loads the book into the
 * contact store, and a contact sync then marks only the friend as an app user. A later reload
 * after adding an entry must keep the user's own contact that came from the directory.
 */
package com.elvalio.itelmobiledialer.service.contact;

import android.Manifest;
import android.content.Intent;

import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PageLoadCallback;
import com.nurutalk.app.host.AddressBook;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import androidx.camera.camera2.internal.m0_2;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book's numbers reach the app's contacts; the contact sync marks the app users. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressBookContactsTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns the processed number of the first stored contact with this name, or null if there is
     * none yet, which lets the waits poll for it.
     */
    private static String processedNumberOf(String name) {
        for (Contact contact : ContactRepo.get().getAllContacts()) {
            if (name.equals(contact.name)) return contact.processedNumber;
        }
        return null;
    }

    /**
     * True if any stored contact has this processed number.
     */
    private static boolean hasContact(String processedNumber) {
        return ContactRepo.get().getAllContacts().stream().anyMatch(contact -> processedNumber.equals(contact.processedNumber));
    }

    @Test
    public void addressBookContactsAreLoadedAndAppUsersMarkedBySync() throws Exception {
        // Another user signs up on the server first (a device of its own: a new dialer service).
        String friend = host.signUp("1712345697");
        // The first account's service is destroyed and the user name cleared, so that the second
        // sign-up runs as a separate device.
        host.service.destroy();
        host.service = null;
        PreferenceDataManager.setUserName("");
        String self = host.signUp("1712345698");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // The friend's entry is the first account's number in international form, and the
        // stranger's matches no account.
        AddressBook book = AddressBook.register("Friend", "+8801712345697", "Stranger", "+8801999999999");
        // The extra asks the service to reload contacts, and startCommand delivers the intent to
        // it.
        Robolectric.buildService(ContactManagerService.class, new Intent().putExtra("reload_contacts", true)).create().startCommand(0, 1);
        await(() -> processedNumberOf("Friend") != null && processedNumberOf("Stranger") != null);
        // The friend's stored number must equal the account number that sign-up returned, so the
        // international form is processed into that same form.
        assertEquals(friend, processedNumberOf("Friend"));

        PageLoadCallback sync = new PageLoadCallback(null, 1);
        ContactSyncApi.getInstance().getAll(new m0_2(27, null, sync));
        // The wait needs both at least one loaded page and the friend marked as a subscriber.
        await(() -> sync.loadedPages > 0 && SubscriberRepo.get().isSubscriber(friend));
        // The stranger, who has no account, must not be marked.
        assertFalse(SubscriberRepo.get().isSubscriber(processedNumberOf("Stranger")));

        // The next address-book sync keeps the directory's contacts, the user's own among them.
        await(() -> hasContact(self));
        book.add("Other", "+8801888888888");
        Robolectric.buildService(ContactManagerService.class, new Intent().putExtra("reload_contacts", true)).create().startCommand(0, 1);
        // The new entry appearing proves the second reload has run.
        await(() -> processedNumberOf("Other") != null);
        assertTrue(hasContact(self));
    }
}
