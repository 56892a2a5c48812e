package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import app.util2.AppUtils;
import permission.DialogClickListener;
import toolbar.ToolbarHelper;

/**
 * Recharges the balance by debit or credit card: the user enters an amount, confirms, and the
 * payment page of the billing server opens in the browser for that amount.
 */
public class DebitCreditRecharge extends BaseActivity {
    private DebitCreditCardViewModel viewModel;
    private EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_credit_recharge);
        ToolbarHelper.setupToolbar(this, getString(R.string.enterAmountText), true);
        viewModel = new ViewModelProvider(this).get(DebitCreditCardViewModel.class);
        // The payment type the opener asks for (e.g. "stripe"); without one the view model's stays.
        String paymentType = getIntent().getStringExtra("paymentType");
        if (paymentType != null) {
            viewModel.getPaymentType().setValue(paymentType);
        }
        amountInput = findViewById(R.id.rechargeAmountInput);
        findViewById(R.id.rechargeProceedButton).setOnClickListener(v -> {
            if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
                toastShort(getString(R.string.enterAmountText));
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(R.string.proceed_to_payment_question)
                    .setPositiveButton(R.string.ok, new DialogClickListener(this, 12))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        });
    }

    /**
     * Fetches a nonce from the payment route off the main thread, then opens the payment page for
     * the entered amount; without a nonce the user is told that it failed.
     */
    public void proceed() {
        String amount = amountInput.getText().toString().trim();
        String route = viewModel.getPaymentUrl();
        String paymentType = viewModel.getPaymentType().getValue();
        Executor.ex(() -> {
            java.util.HashMap<String, String> params = new java.util.HashMap<>();
            params.put("username", com.solnetro.base.data.preference.PreferenceDataManager.getUserName());
            String nonce = AppUtils.fetchNonce(route, null, params);
            Gui.get().run(() -> {
                if (TextUtils.isEmpty(nonce)) {
                    toastShort(getString(R.string.failed));
                    return;
                }
                String uri = DebitCreditCardViewModel.buildPaymentUri(route, nonce, paymentType, amount);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            });
        });
    }
}
