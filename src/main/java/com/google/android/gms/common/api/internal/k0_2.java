/*
 * Receives the top-up server's broadcast answers for the mobile top-up screen and moves them into
 * the screen's view model. The country and operator lists become lists of names, and the amount is
 * copied over. Any other answer with the expected prefix closes the wait dialog and shows a
 * failure toast. The data is read from the activity's connector fields, not from the intent, so
 * the connector must have stored its response before it broadcasts.
 */
package com.google.android.gms.common.api.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.api.topup.NameID;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

import java.util.ArrayList;
import java.util.List;

import mobiletopup.MobileTopUpViewModel;

/**
 * App code that stands in this package under this name: the mobile top-up screen's receiver of the
 * top-up server's answers (Connector's broadcasts). The lists and the amount go into the view
 * model; a refused login or request closes the wait dialog and is shown.
 */
public final class k0_2 extends BroadcastReceiver {

    private final MobileTopUpActivity activity;
    private final MobileTopUpViewModel viewModel;

    public k0_2(MobileTopUpActivity activity, MobileTopUpViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions without the connector's prefix are ignored, so unrelated broadcasts that reach
        // this receiver change nothing.
        if (action == null || !action.startsWith(Connector.ACTION_PREFIX)) {
            return;
        }
        Connector connector = activity.connector;
        // Only the suffix after the prefix picks the case, so the prefix plus "TOP_UP_AMOUNT"
        // lands in the amount case.
        switch (action.substring(Connector.ACTION_PREFIX.length())) {
            case "TOP_UP_COUNTRY_LIST":
                viewModel.loading.setValue(false);
                // A missing response becomes an empty list through names, not null.
                viewModel.countries.setValue(names(connector.countryListResponse == null ? null
                        : connector.countryListResponse.getCountryList()));
                break;
            case "TOP_UP_OPERATOR_LIST":
                viewModel.loading.setValue(false);
                viewModel.operators.setValue(names(connector.operatorListResponse == null ? null
                        : connector.operatorListResponse.getOperatorList()));
                viewModel.operatorsVisible.setValue(true);
                break;
            case "TOP_UP_AMOUNT_LIST":
            case "TOP_UP_AMOUNT":
                dismissDialog();
                // Without a stored amount response the previous amount stays, yet the amount
                // section is still made visible.
                if (connector.amountResponse != null) {
                    viewModel.amount.setValue(connector.amountResponse.getTopUpAmount());
                }
                viewModel.amountsVisible.setValue(true);
                break;
            // Every other suffix under the prefix is treated as a refused login or request.
            default:
                dismissDialog();
                viewModel.loading.setValue(false);
                ToastHelper.toast(activity.getString(R.string.top_up_request_failed));
                break;
        }
    }

    /**
     * Connector.dialog is static and shared, so there may be no dialog to close.
     */
    private static void dismissDialog() {
        if (Connector.dialog != null) {
            Connector.dialog.dismiss();
        }
    }

    /**
     * Keeps the items' order, and a null list gives an empty one.
     */
    private static List<String> names(List<NameID> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (NameID item : items) {
                names.add(item.getName());
            }
        }
        return names;
    }
}
