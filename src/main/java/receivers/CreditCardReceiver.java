package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge.RechargeCardViewModel;
import com.elvalio.itelmobiledialer.ui2.account.EditMyAccountAlapActivity;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import balance.BalanceDisplay;

/**
 * Reconnects the support chat when the network changes; for the card recharge screen (the
 * dashboard's and dial pad's broadcasts), the balance may have changed, so every balance view
 * shows the stored balance again. Case 14: for EditMyAccountAlapActivity, a GUI broadcast shows the
 * stored presence status again, as its resume does.
 */
public class CreditCardReceiver extends BroadcastReceiver {
    private final ReveChatActivity activity;

    public CreditCardReceiver(ReveChatActivity activity) {
        this.activity = activity;
    }

    public CreditCardReceiver(RechargeCardViewModel viewModel) {
        this.activity = null;
    }

    private EditMyAccountAlapActivity profile;

    public CreditCardReceiver(EditMyAccountAlapActivity profile, int caseNo) {
        this.activity = null;
        this.profile = profile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (profile != null) {
            profile.applyPresenceStatus(PreferenceDataManager.getPresenceStatusUI());
            return;
        }
        if (activity == null) {
            BalanceDisplay.INSTANCE.refresh();
            return;
        }
        activity.checkConnection();
    }
}
