/*
 * Searches all contacts on a background executor and publishes the matches, one per processed
 * number, through the contacts LiveData for the forward screen to observe.
 */
package forwarding;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** The forward screen's other recipients: the contacts whose name or number holds the search. */
public class ContactsViewModel extends ViewModel {
    public final MutableLiveData<List<MessageForwardSingleItem>> contacts = new MutableLiveData<>();

    public void search(String query) {
        Executor.ex(() -> {
            // Keyed by processed number in repository order, so the first matching contact wins
            // for each number and later duplicates are dropped. Contacts with no processed number
            // are skipped.
            LinkedHashMap<String, MessageForwardSingleItem> found = new LinkedHashMap<>();
            for (Contact contact : ContactRepo.get().getAllContacts()) {
                if (contact.processedNumber != null && matches(query, contact.name, contact.processedNumber)) {
                    found.putIfAbsent(contact.processedNumber, new MessageForwardSingleItem(contact.processedNumber, null, contact.name, 0));
                }
            }
            // postValue is used because this runs off the main thread.
            contacts.postValue(new ArrayList<>(found.values()));
        });
    }

    /** Whether name or number holds query, ignoring case; an empty query matches all. */
    static boolean matches(String query, String name, String number) {
        // For example, " Ann " becomes "ann" and matches the name Joanna. The number is compared
        // without lowercasing.
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        return q.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(q)) || (number != null && number.contains(q));
    }
}
