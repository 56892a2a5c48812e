package topupreport;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The top-up history screen's state: the rows, and whether there is no top-up to show. */
public final class TopUpLogViewModel extends ViewModel {
    public final MutableLiveData<java.util.List<topup.TopUpLogItem>> items = new MutableLiveData<>(new java.util.ArrayList<>());
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>(false);
}
