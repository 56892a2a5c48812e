package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.ContactShareActivity;

/**
 * The answer of the contact picker that the contact share screen opened (its request 12): the
 * contacts picked go to the screen's picks (ContactSelectionController).
 */
public final class ContactShareCallback implements ActivityResultCallback<ActivityResult> {
    private final ContactShareActivity activity;

    public ContactShareCallback(ContactShareActivity activity, int request) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.selectedAdapter.onContactsPicked(result);
    }
}
