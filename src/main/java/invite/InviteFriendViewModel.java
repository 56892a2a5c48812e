package invite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The invite screen's state: the invitation text it shows and sends. */
public final class InviteFriendViewModel extends ViewModel {

    public final MutableLiveData<String> invitationText = new MutableLiveData<>("");
}
