/*
 * Covers two ACTION_SEND shares into the app. For text, the dashboard gets the share intent and
 * must start the share screen. That screen lists the one seeded contact, and picking it and
 * pressing done sends the text to the other phone over the local SIP server. For a file, a content
 * provider declared in this class serves a temp file under a content URI. The share screen must
 * copy it to a local path named after the provider's display name, with identical bytes. setUp and
 * tearDown run for both tests, so the file test also signs up and starts the other phone.
 */
package com.elvalio.itelmobiledialer.chat.forward;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A text shared from another app: the dashboard hands it to the share screen, which sends it to the picked contact. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareFromExternalAppActivityTest {
    /**
     * The seeded contact's number, which is also the receiving phone.
     */
    private static final String OTHER = "8801719000023";
    private SignUpHost host;
    private OtherPhone other;

    @Before
    public void setUp() throws Exception {
        // A fresh process: the pages that the dashboard keeps in static fields are not created yet.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        host = new SignUpHost();
        host.signUp("01712000023");
        host.startService();
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
    }

    @After
    public void tearDown() {
        // The database outlives the test: the chat and the contact made here go.
        MessageRepo.get().deleteMessageByNumber(OTHER);
        // An empty list clears the address-book contacts, including the one seeded by the text
        // test.
        ContactRepo.get().replaceAddressBookContacts(Collections.emptyList());
        other.close();
        host.stop();
    }

    @Test
    public void aTextSharedFromAnotherAppReachesThePickedContact() throws Exception {
        // Created before anything is sent, so the shared text is among the messages it collects.
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        Contact contact = new Contact();
        contact.contactId = "1";
        contact.name = "Rahim";
        contact.number = OTHER;
        contact.processedNumber = OTHER;
        // One contact gives the share screen's list exactly one row.
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(contact));

        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Seen this?");
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class, shared).setup().get();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        // The dashboard may start other screens on setup. Intents are drained until the share
        // screen's intent appears or none remain.
        while (started != null && !ShareFromExternalAppActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(dashboard).getNextStartedActivity();
        }
        assertNotNull("the dashboard opened the share screen", started);
        ShareFromExternalAppActivity share = Robolectric.buildActivity(ShareFromExternalAppActivity.class, started).setup().get();
        // The contact list sits inside the share screen's contact-list fragment, so it is looked
        // up in that fragment's view.
        RecyclerView contacts = share.contactListFragment.getView().findViewById(R.id.recyclerView);
        await(() -> contacts.getChildCount() == 1);
        View row = contacts.getChildAt(0);
        assertTrue("Rahim".contentEquals(((TextView) row.findViewById(R.id.nameText)).getText()));
        row.performClick();
        // Done sends the shared text to every contact picked, here only the seeded one.
        share.findViewById(R.id.doneButton).performClick();

        // The other phone must receive exactly the shared text.
        await(() -> otherMessages.messages.stream().anyMatch(m -> m.body.equals("Seen this?")));
        assertTrue(share.isFinishing());
    }

    @Test
    public void aFileSharedFromAnotherAppIsCopiedToBeSent() throws Exception {
        byte[] photo = {1, 2, 3, 4, 5};
        // Set before the provider is registered, so openFile has a file to open when the share
        // screen reads the URI.
        SharedFiles.file = java.nio.file.Files.write(java.nio.file.Files.createTempFile("shared", ".jpg"), photo).toFile();
        // Registers SharedFiles under the authority used in the URI below, so the resolver routes
        // both query and openFile to it. The "/7" path is not read.
        Robolectric.setupContentProvider(SharedFiles.class, "other.app.files");
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://other.app.files/7"));
        ShareFromExternalAppActivity share = Robolectric.buildActivity(ShareFromExternalAppActivity.class, shared).setup().get();
        // The copy is made during setup, so the path list is already filled when it is read.
        java.util.List<String> paths = share.shareHelper.getFilePathList();
        assertEquals(1, paths.size());
        // The copy takes its name from the provider's DISPLAY_NAME column, not from the temp
        // file's name.
        assertEquals("photo.jpg", new java.io.File(paths.get(0)).getName());
        // The copy must match the original byte for byte.
        assertArrayEquals(photo, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(paths.get(0))));
    }

    /** Another app's provider of one shared file, named photo.jpg. */
    public static final class SharedFiles extends android.content.ContentProvider {
        /**
         * Static, so the test can hand the file to the provider instance that Robolectric creates.
         */
        static java.io.File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns one row with only the display name; the uri, projection and
            // selection are ignored.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"photo.jpg"});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opens the same file read-only, whatever the uri or requested mode.
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        /**
         * The write operations do nothing: insert returns null, and delete and update report zero
         * rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
