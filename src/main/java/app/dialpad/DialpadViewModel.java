package app.dialpad;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;

/**
 * State of the dial pad page that its binding observes: the typed number and cursor, the name
 * found for it, the search text of the contact suggestions and the visibility flags.
 */
public final class DialpadViewModel extends ViewModel {

    public final MutableLiveData<String> inputNumber = new MutableLiveData<>("");
    public final MutableLiveData<Integer> selectionIndex = new MutableLiveData<>(0);
    public final MutableLiveData<String> callerName = new MutableLiveData<>();
    public final MutableLiveData<String> searchTerm = new MutableLiveData<>();
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>("");
    public final MutableLiveData<Integer> searchHint = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> searchEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> emptyVisible = new MutableLiveData<>(false);
    public boolean nameVisible = true;

    public final String getUserCountryCode() {
        return PreferenceDataManager.getUserCountryCode();
    }

    /** True when the number parses as a phone number (read with the user's country code). */
    public final boolean isValidNumber(String number) {
        return DataUtil.isValidPhoneNumber(number);
    }
}
