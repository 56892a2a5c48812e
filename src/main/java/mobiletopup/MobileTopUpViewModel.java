package mobiletopup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile top-up screen's state: the number to top up, the countries and operators offered,
 * the amount, and which parts show (loading, operators, amounts).
 */
public final class MobileTopUpViewModel extends ViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> operatorsVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> amountsVisible = new MutableLiveData<>(false);
    public final MutableLiveData<String> mobileNumber = new MutableLiveData<>("");
    public final MutableLiveData<String> amount = new MutableLiveData<>("");
    public final MutableLiveData<List<String>> countries = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<List<String>> operators = new MutableLiveData<>(new ArrayList<>());
    /** The chosen country's index in the country list. */
    public int countryIndex;
}
