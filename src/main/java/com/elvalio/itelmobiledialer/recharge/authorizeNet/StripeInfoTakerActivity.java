/*
 * Shows the current balance with its currency and takes an amount or code for a recharge. onCreate
 * sets the layout and title and formats the stored balance and currency into the price string. For
 * the STV GUI type it also changes the heading above the input. The add button is wired to a
 * ButtonClickListener holding this activity, and the two views are kept in public fields.
 */
package com.elvalio.itelmobiledialer.recharge.authorizeNet;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.GuiType;

import config.AppConfig;

import currency.DashboardPanelHelpers;

import listeners.ButtonClickListener;

public class StripeInfoTakerActivity extends BaseActivity {

    public TextView balanceView;
    public EditText amountInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_stripe_info_taker);
        TitleBar.setUp(this, getString(R.string.recharge_via_stripe), true);

        balanceView = findViewById(R.id.balanceText);
        // The balance and the currency fill the format arguments of the price string. For the STV
        // GUI type, this text is replaced below.
        String balanceText = String.format(getResources().getString(R.string.price),
                PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency());
        balanceView.setText(balanceText);

        // In the STV branch, the balance text is set again and the heading above the input is
        // replaced with the enterAmountText string.
        if (AppConfig.guiType == GuiType.STV) {
            Object balance = PreferenceDataManager.getBalance();
            int currencyMode = DashboardPanelHelpers.currencyType;
            balanceView.setText(String.format(getResources().getString(R.string.price),
                    balance,
                    PreferenceDataManager.getCurrency()));
            TextView editTextHeader = findViewById(R.id.headingForEditTextView);
            editTextHeader.setText(getResources().getString(R.string.enterAmountText));
        }
        amountInput = findViewById(R.id.enterAmountText);
        // The hint comes from recharge_enter_recharge_code whatever the GUI type.
        amountInput.setHint(getString(R.string.recharge_enter_recharge_code));

        // The add-recharge click is handled by a ButtonClickListener given this activity.
        findViewById(R.id.addRechargeButton).setOnClickListener(new ButtonClickListener(this, 17));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the activity; the item is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
