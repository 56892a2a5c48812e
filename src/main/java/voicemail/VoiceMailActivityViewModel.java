package voicemail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the voicemail screen: the voicemail status the server reports (initialStatus
 * until it has answered; 1 on, 0 off), whether that answer arrived, and the access number row
 * (its number and whether it shows).
 */
public final class VoiceMailActivityViewModel extends ViewModel {
    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;

    public final int initialStatus = -1;
    public final MutableLiveData<Integer> status = new MutableLiveData<>(initialStatus);
    public final MutableLiveData<Boolean> statusLoaded = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> forwardToEmail = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> accessNumber = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showAccessNumber = new MutableLiveData<>(Boolean.FALSE);
}
