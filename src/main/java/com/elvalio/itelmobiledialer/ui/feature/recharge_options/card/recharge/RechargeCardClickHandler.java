package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.HashMap;

import app.util2.AppUtils;

/**
 * The card recharge screen's actions: the amount typed enables the submit button when it is above
 * 0; submit fetches a nonce from the billing server's add-fund route off the main thread and
 * opens its card payment page for the amount. Without a nonce the user is told that it failed.
 */
public final class RechargeCardClickHandler {
    public final RechargeCardActivity activity;
    public final RechargeCardViewModel viewModel;

    public RechargeCardClickHandler(RechargeCardActivity activity, RechargeCardViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public void onAmountChanged(String amount) {
        viewModel.getTextAmount().getValue().setValue(amount.trim());
        boolean valid;
        try {
            valid = Double.parseDouble(amount.trim()) > 0;
        } catch (NumberFormatException e) {
            valid = false;
        }
        viewModel.getEnableSubmitButton().getValue().setValue(valid);
    }

    public void onSubmitClick() {
        String amount = viewModel.getTextAmount().getValue().getValue();
        String route = viewModel.getAddFundUrl();
        Executor.ex(() -> {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", PreferenceDataManager.getUserName());
            String nonce = AppUtils.fetchNonce(route, null, params);
            Gui.get().run(() -> {
                if (TextUtils.isEmpty(nonce)) {
                    Toast.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                String uri = DebitCreditCardViewModel.buildPaymentUri(route, nonce,
                        ITelPaymentApiType.AuthorizedDotNet.getType(), amount);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            });
        });
    }
}
