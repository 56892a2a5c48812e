/*
 * Broadcast receiver tied to MyAccountActivity, with mode choosing its job. Mode 0 rebuilds the
 * balance text from the stored balance and currency and writes it into the text holder inside the
 * view model's balance. When the update_balance extra is present and SIPProvider.currencyText is
 * non-empty, that currency text replaces the stored currency. Other modes check for the
 * registration-image key and write the "connecting" string into the same holder while SIP is not
 * registered.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import freemarker.core.y3_2;

import java.util.Locale;

public final class MyAccountReceiver extends BroadcastReceiver {

    public final MyAccountActivity activity;
    public final int mode;

    public MyAccountReceiver(MyAccountActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final MyAccountActivity owner = this.activity;

        switch (this.mode) {
            case 0:
                // update balance text view
                MutableLiveData balanceLiveData = (MutableLiveData) owner.getViewModel().balance.getValue();
                owner.getViewModel();

                boolean hasExtra = intent.hasExtra("com.elvalio.itelmobiledialer.message.update_balance");
                Locale locale = Locale.US;
                String balance = y3_2.g(new Object[]{PreferenceDataManager.getBalance(),
                        PreferenceDataManager.getCurrency()}, 2, locale, " %s %s", "format(locale, format, *args)");

                // Only the presence of the extra matters, not its value; the currency override
                // needs both the extra and a non-empty currencyText.
                if (hasExtra) {
                    String currencyText = SIPProvider.currencyText;
                    if (currencyText != null && currencyText.length() > 0) {
                        balance = y3_2.f(y3_2.g(new Object[]{PreferenceDataManager.getBalance()}, 1, locale, " %s",
                                "format(locale, format, *args)"), " ", SIPProvider.currencyText);
                    }
                }

                balanceLiveData.setValue(balance);
                break;
            default:
                BaseBundle bundle = intent.getExtras();

                // Checking for null extras first lets broadcasts without a bundle pass; when SIP
                // is registered the text is left unchanged.
                if (bundle != null && bundle.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                    if (!SIPProvider.registered) {
                        MutableLiveData balance_text = (MutableLiveData) owner.getViewModel().balance.getValue();

                        balance_text.setValue(owner.getString(R.string.connecting));
                    }
                }

                break;
        }
    }
}
