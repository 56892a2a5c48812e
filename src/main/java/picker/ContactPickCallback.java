/*
 * Merges numbers picked in the contact picker into the member list of a broadcast list being
 * created; any case but 7 does nothing. Each picked number becomes a new Contact, named from the
 * contact store, unless a member already has it as processed or raw number. The list adapter is
 * redrawn once, after all numbers are handled.
 */
package picker;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;
import com.elvalio.itelmobiledialer.contact.picker.OnContactPickedListener;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.List;

/**
 * The app's contact picker answers under this name (an R8 lambda group), chosen by case number:
 * 7 adds the picked numbers to the members of a new broadcast list (BroadCastChatCreationActivity).
 */
public final class ContactPickCallback implements OnContactPickedListener {
    public final Object owner;
    public final int caseNo;

    public ContactPickCallback(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onContactPicked(List ids, List contacts) {
        if (caseNo != 7) {
            return;
        }
        BroadCastChatCreationActivity activity = (BroadCastChatCreationActivity) owner;
        for (Object id : ids) {
            String number = (String) id;
            boolean known = false;
            for (Contact member : activity.selectedContacts) {
                // A number counts as known if it equals either field of any member. Contacts added
                // earlier in this loop are members too, so a number picked twice is added only
                // once.
                known |= number.equals(member.processedNumber) || number.equals(member.phoneNumber);
            }
            if (!known) {
                Contact contact = new Contact();
                contact.processedNumber = number;
                contact.phoneNumber = number;
                contact.name = ContactRepo.get().getNameByNumber(number);
                activity.selectedContacts.add(contact);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
