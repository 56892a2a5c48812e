package contacts;

import com.solnetro.base.data.db.entities.Contact;

import java.util.ArrayList;

/** A screen that keeps the contacts picked in its contact list (ContactSelectionFragment): a tap on a row adds or removes one. */
public interface ContactPickHost {
    void onContactAdded(Contact contact);

    void onContactRemoved(Contact contact);

    ArrayList getSelectedContacts();
}
