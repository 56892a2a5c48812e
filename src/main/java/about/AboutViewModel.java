package about;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The About screen's state: the version line ("Version: 1.2.4"), set by the screen. */
public final class AboutViewModel extends ViewModel {
    public final MutableLiveData<String> version = new MutableLiveData<>("");
}
