package listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.StripeInfoTakerActivity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import balance.BalanceDisplay;
import bindings.CreditCardBinding;
import callback.ApiCallback;
import helpers.StringHelper;
import payment.PinRechargeFragment;

import app.util2.AppUtils;

/**
 * Button clicks, picked by case number. 2: "save" of the call forwarding number screen
 * (CallForwardingSetNumberActivity): a number typed goes to the dialer service as an add-or-change
 * request while a progress dialog waits for the answer (the screen's receiver).
 * 16: "confirm" of the card recharge form (CreditCardActivity): with every field filled, the card payment goes to the billing server
 * (CardPaymentHelper) and its answer is shown; a paid one's new balance goes to every balance view.
 * 17: "add" of the Stripe recharge
 * screen (StripeInfoTakerActivity): without an amount the user is asked for one; otherwise a nonce
 * is fetched from the billing server's payment route off the main thread and its Stripe payment
 * page opens for the amount, as the card recharge (DebitCreditRecharge) does. Without a nonce the
 * user is told that it failed; nothing is paid here.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int caseNo;

    public ButtonClickListener(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 2: {
                CallForwardingSetNumberActivity screen = (CallForwardingSetNumberActivity) activity;
                String number = screen.numberEditText.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    screen.numberEditText.setError(screen.getString(R.string.call_forwarding_number_hint));
                    return;
                }
                if (screen.isProcessing) {
                    return;
                }
                screen.isProcessing = true;
                screen.progressDialog = ProgressDialog.show(screen, null, screen.getString(R.string.please_wait), true, true,
                        dialog -> screen.isProcessing = false);
                screen.sendBroadcast(StringHelper.buildIntent("com.elvalio.itelmobiledialer.dialerguiintent",
                        "call_forwarding_add_or_change_request", number).setPackage(screen.getPackageName()));
                return;
            }
            case 16: {
                CreditCardActivity screen = (CreditCardActivity) activity;
                CreditCardBinding form = screen.binding;
                CreditCardActivity.address = form.addressInput.getText().toString().trim();
                CreditCardActivity.city = form.cityInput.getText().toString().trim();
                CreditCardActivity.state = form.stateInput.getText().toString().trim();
                CreditCardActivity.rechargeAmount = form.rechargeAmountInput.getText().toString().trim();
                String[] required = {CreditCardActivity.fullName, CreditCardActivity.email, CreditCardActivity.cardNumber,
                        CreditCardActivity.cardExpiration, CreditCardActivity.cvv, CreditCardActivity.zipCode,
                        CreditCardActivity.address, CreditCardActivity.city, CreditCardActivity.rechargeAmount};
                for (String field : required) {
                    if (TextUtils.isEmpty(field)) {
                        Toast.makeText(screen, R.string.please_fill_out_all_the_fields, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                form.confirmButton.setEnabled(false);
                form.progressBar.setVisibility(View.VISIBLE);
                screen.paymentHelper.pay(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        String balance = PinRechargeFragment.field(response, "balance");
                        if (!balance.isEmpty()) {
                            BalanceDisplay.INSTANCE.updateBalance(balance, SIPProvider.BalanceSource.OTHERS);
                        }
                        show(PinRechargeFragment.field(response, "message"));
                    }

                    @Override
                    public void onFailed(String error) {
                        String message = PinRechargeFragment.field(error, "message");
                        show(message.isEmpty() ? error : message);
                    }

                    private void show(String message) {
                        Gui.get().run(() -> {
                            form.confirmButton.setEnabled(true);
                            form.progressBar.setVisibility(View.GONE);
                            Toast.makeText(screen, message, Toast.LENGTH_LONG).show();
                        });
                    }
                });
                return;
            }
            case 17: {
                StripeInfoTakerActivity screen = (StripeInfoTakerActivity) activity;
                String amount = screen.amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(screen, R.string.enterAmountText, Toast.LENGTH_SHORT).show();
                    return;
                }
                String route = new ViewModelProvider((ViewModelStoreOwner) screen)
                        .get(DebitCreditCardViewModel.class).getPaymentUrl();
                Executor.ex(() -> {
                    String nonce = AppUtils.fetchNonce(route, null, null);
                    Gui.get().run(() -> {
                        if (TextUtils.isEmpty(nonce)) {
                            Toast.makeText(screen, R.string.failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uri = DebitCreditCardViewModel.buildPaymentUri(route, nonce,
                                ITelPaymentApiType.Stripe.getType(), amount);
                        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                    });
                });
                return;
            }
            default:
                throw new IllegalStateException("ButtonClickListener: unknown case " + caseNo);
        }
    }
}
