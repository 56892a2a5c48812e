/*
 * Builds the forward screen's recent-recipient list off the main thread. search runs its work
 * through Executor.ex, collects the matching one-to-one chats by participant number, then the
 * group chats, and posts the result to contacts, whose observers receive it on the main thread.
 */
package forwarding;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;

import java.util.ArrayList;
import java.util.List;

/** The forward screen's recent recipients: the chats that have messages (users, then groups), filtered by the search. */
public class RecentRecipientsViewModel extends ViewModel {
    public final MutableLiveData<List<MessageForwardSingleItem>> contacts = new MutableLiveData<>();

    public void search(String query) {
        Executor.ex(() -> {
            List<MessageForwardSingleItem> found = new ArrayList<>();
            for (String number : MessageRepo.get().allActiveMessageParticipantPhoneNumbers()) {
                String name = NameResolver.getContactNameFromNumberOrEmail(number);
                if (ContactsViewModel.matches(query, name, number)) {
                    // User rows carry no group id and 0 as their last value.
                    found.add(new MessageForwardSingleItem(number, null, name, 0));
                }
            }
            // Two passes, 0 for plain groups and then 1 for encrypted ones, so plain groups come
            // first; the pass number is stored in each group item's last value.
            for (int encrypted = 0; encrypted < 2; encrypted++) {
                for (String groupId : MessageRepo.get().allActiveGroupMessageGroupId(encrypted == 1)) {
                    String name = GroupRepo.get().getGroupName(groupId);
                    if (ContactsViewModel.matches(query, name, null)) {
                        found.add(new MessageForwardSingleItem(null, groupId, name, encrypted));
                    }
                }
            }
            // postValue is used because this runs on the executor's thread; each search replaces
            // the earlier list with a new one, which is empty when nothing matches.
            contacts.postValue(found);
        });
    }
}
