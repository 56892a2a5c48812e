package status;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;
import com.solnetro.base.apputil.arch.Supplier;

/**
 * The account's state as AlaapDashboardActivity shows it, on its More page (MoreFragment): the
 * registration as the header's status line, and the balance. Nothing is shown while the page is
 * not made yet; it reads both when it opens.
 */
public final class DashboardStatusUpdater {

    private DashboardStatusUpdater() {
    }

    public static void updateRegistrationStatus(boolean registered) {
        MoreViewModel model = moreModel();
        if (model != null) {
            model.connectionStatus.getValue().postValue(Supplier.getString(registered ? R.string.online : R.string.offline));
        }
    }

    public static void updateBalance() {
        MoreViewModel model = moreModel();
        if (model != null) {
            model.refreshBalance();
        }
    }

    private static MoreViewModel moreModel() {
        MoreFragment page = MoreFragment.instance;
        return page == null ? null : page.viewModel;
    }
}
