package com.elvalio.itelmobiledialer.ui.fragment.more;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.types.MoreViewType;

import app.settings.MorePageState;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * View model of the More page (MoreFragment and its header, fragment_more_top_view). The header
 * reads the user's name, picture and password from BaseViewModel; the page adds the balance label
 * that the app's receiver refreshes (l0_2 case 26), and the navigator that opens each item's screen
 * (ClickDispatcher case 9).
 */
public final class MoreViewModel extends BaseViewModel {

    /** Set by MoreFragment when it binds the page; null until then, and clicks are ignored. */
    public MoreNavigator navigator;

    /** The styled balance ("12.50 USD"), refreshed by refreshBalance. */
    public final Lazy<MutableLiveData<String>> moreLabel =
            LazyKt.lazy(() -> new MutableLiveData<>(getStyledBalance()));

    /** Whether the page shows the balance; MoreFragment clears it outside grid mode. */
    public final Lazy<MutableLiveData<Boolean>> balanceAvailable =
            LazyKt.lazy(() -> new MutableLiveData<>(MorePageState.balanceEnabled));

    /** The item grid is shown only in grid mode, the only mode MoreFragment builds a list for. */
    public final Lazy<MutableLiveData<Boolean>> listVisible =
            LazyKt.lazy(() -> new MutableLiveData<>(MorePageState.moreViewType == MoreViewType.GRID));

    /** The header's status line and role line. */
    public final Lazy<MutableLiveData<String>> connectionStatus = LazyKt.lazy(MutableLiveData::new);
    public final Lazy<MutableLiveData<String>> userRole = LazyKt.lazy(MutableLiveData::new);

    /** Re-reads the stored balance into the label. */
    public final void refreshBalance() {
        moreLabel.getValue().setValue(getStyledBalance());
    }

    /** The page comes back into view: name, picture and balance may have changed meanwhile. */
    public final void onFragmentResume() {
        getFullName().setValue(getStyledFullName());
        getProfilePath().setValue(getStyledProfilePicturePath());
        refreshBalance();
    }
}
