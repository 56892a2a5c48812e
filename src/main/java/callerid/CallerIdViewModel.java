package callerid;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseViewModel;

/** The caller ID screen's state: the number that paid calls show (callerIdLiveData). */
public class CallerIdViewModel extends BaseViewModel {

    public final MutableLiveData<String> callerIdLiveData = new MutableLiveData<>(PreferenceDataManager.getUserPhoneNo());
}
