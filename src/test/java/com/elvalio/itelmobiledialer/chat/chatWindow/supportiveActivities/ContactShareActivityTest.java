/*
 * Runs a whole contact share against a local SIP server. The test signs up and waits for
 * registration, opens the chat window with OTHER, chooses the contact option in the attach dialog,
 * picks the one address-book contact in the picker, and sends. Robolectric only records started
 * activities, so each screen is built from the previous one's next started intent, and the
 * picker's result is handed back to the share screen with receiveResult. Success is read on the
 * receiving side: the other phone's JSON body must carry the contact's name and number, and the
 * local copy must be stored as a Contact message.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.phonebook.ContactSelectionActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.nurutalk.app.stubs.SipServer;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a contact from the chat window's attach menu: the other phone gets it as a contact message. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactShareActivityTest {
    /**
     * OTHER is the chat partner who receives the message.
     */
    private static final String OTHER = "8801719000742";
    /**
     * SHARED is the shared contact's number. Keeping it distinct from OTHER lets the payload's
     * number be told apart from the recipient.
     */
    private static final String SHARED = "8801719000743";
    private SignUpHost host;
    private OtherPhone other;
    /**
     * Assigned inside the test and closed in tearDown.
     */
    private ActivityController<ChatWindowActivity> window;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01719000741");
        host.startService();
        // The other phone is started only once the SIP provider reports registration.
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
    }

    @After
    public void tearDown() {
        window.pause().stop().destroy();
        // The database outlives the test: the chat and the contact made here go.
        MessageRepo.get().deleteMessageByNumber(OTHER);
        // An empty list clears the address-book contacts, including the one seeded by the test.
        ContactRepo.get().replaceAddressBookContacts(Collections.emptyList());
        other.close();
        host.stop();
    }

    @Test
    public void aContactPickedFromTheAttachMenuReachesTheOtherPhoneAsAContactMessage() throws Exception {
        // The collector is created before anything is sent, so the await below can find the
        // contact message among everything the other phone got.
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        Contact contact = new Contact();
        contact.contactId = "1";
        contact.name = "Karim";
        contact.number = SHARED;
        contact.processedNumber = SHARED;
        // A single contact gives the picker exactly one row, which is what the wait at the picker
        // relies on.
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(contact));

        window = Robolectric.buildActivity(ChatWindowActivity.class, new Intent().putExtra("KEY_NUMBER", OTHER)).setup();
        ChatWindowActivity chat = window.get();
        chat.findViewById(R.id.btnAttach).performClick();
        // With the looper paused, the attach dialog shows only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's send-contact option starts ContactShareActivity, and that intent is the
        // chat's next started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.sendContact).performClick();
        ContactShareActivity share = Robolectric.buildActivity(ContactShareActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();

        // Setting up the share screen starts the picker; the same intent is reused below both to
        // return the result and to reopen the picker.
        Intent pickerIntent = shadowOf(share).getNextStartedActivity();
        ContactSelectionActivity picker = Robolectric.buildActivity(ContactSelectionActivity.class, pickerIntent).setup().get();
        RecyclerView contacts = picker.findViewById(R.id.recyclerView);
        await(() -> contacts.getChildCount() == 1);
        View row = contacts.getChildAt(0);
        assertTrue("Karim".contentEquals(((TextView) row.findViewById(R.id.nameText)).getText()));
        row.performClick();
        // The confirm button finishes the picker with RESULT_OK and a result intent holding the
        // selection.
        picker.fabButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Passes the picker's result to the share screen as the answer to pickerIntent, the way
        // the platform would deliver onActivityResult.
        shadowOf(share).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The share screen now lists exactly the one picked contact.
        assertEquals(1, share.contactsView.getAdapter().getItemCount());
        share.sendButton.performClick();

        // A contact message is recognised by the quoted "Contact" type in its body. Any other
        // traffic the other phone receives is skipped.
        await(() -> otherMessages.messages.stream().anyMatch(m -> m.body.contains("\"Contact\"")));
        SipServer.Message got = otherMessages.messages.stream().filter(m -> m.body.contains("\"Contact\"")).findFirst().get();
        JSONObject json = new JSONObject(got.body);
        assertEquals("Karim", json.getString("name"));
        assertEquals(SHARED, json.getString("number"));
        // The local copy is found by the message's call id and must have the Contact mime type.
        assertEquals(MimeType.Contact, MessageRepo.get().getMessageByCallId(got.callId()).mimeType);
        assertTrue(share.isFinishing());

        // Opened again while the finished picker is not yet destroyed, the picker lists the contacts anew.
        ContactSelectionActivity again = Robolectric.buildActivity(ContactSelectionActivity.class, pickerIntent).setup().get();
        RecyclerView againContacts = again.findViewById(R.id.recyclerView);
        // The new picker must fill its list again on its own rather than depend on the finished
        // one.
        await(() -> againContacts.getChildCount() == 1);
    }
}
