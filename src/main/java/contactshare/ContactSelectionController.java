package contactshare;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.ContactShareActivity;
import com.elvalio.itelmobiledialer.phonebook.ContactSelectionActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.solnetro.base.data.db.entities.Contact;

import java.util.ArrayList;

/**
 * The contacts that the contact share screen shares. Made with the screen, it opens the phonebook's
 * contact selection (any contact, several at once); the contacts picked there fill the screen's
 * strip and bring up its send buttons. Nothing picked ends the screen.
 */
public final class ContactSelectionController {
    public final ContactShareActivity activity;
    public final ArrayList<Contact> contacts = new ArrayList<>();

    public ContactSelectionController(ContactShareActivity activity, ActivityResultCallback<ActivityResult> callback) {
        this.activity = activity;
        activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback)
                .launch(new Intent(activity, ContactSelectionActivity.class).putExtra("KEY_CONTACT_TYPE", ContactType.ALL));
    }

    @SuppressWarnings("unchecked")
    public void onContactsPicked(ActivityResult result) {
        Intent data = result.getData();
        ArrayList<Contact> picked = data == null ? null : (ArrayList<Contact>) data.getSerializableExtra("KEY_RESULT");
        if (result.getResultCode() != Activity.RESULT_OK || picked == null || picked.isEmpty()) {
            activity.finish();
            return;
        }
        contacts.clear();
        contacts.addAll(picked);
        activity.contactsView.getAdapter().notifyDataSetChanged();
        activity.sendButton.animate().scaleX(1).scaleY(1).start();
        activity.sendInFutureButton.animate().scaleX(1).scaleY(1).start();
    }

    /** Drops a contact from the strip (a tap on it); with none left there is nothing to share. */
    public void remove(Contact contact) {
        contacts.remove(contact);
        activity.contactsView.getAdapter().notifyDataSetChanged();
        if (contacts.isEmpty()) {
            activity.finish();
        }
    }
}
