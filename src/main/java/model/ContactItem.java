package model;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

/**
 * A contact row of the lists that show contacts from the server or from an advanced search
 * (ContactsFromServerListAdapter, AdvancedSearchContactListAdapter): besides the row's own values,
 * its key, id, name, number, e-mail and photo as the server gives them, and the designation and
 * office of an officer, which the army rows show.
 */
public class ContactItem extends ContactListItem {
    public String key;
    public long id;
    public String displayName;
    public String number;
    public String email;
    public String photoUrl;
    public String designation;
    public String officeName;
}
