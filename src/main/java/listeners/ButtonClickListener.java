package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.StripeInfoTakerActivity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;

import app.util2.AppUtils;

/**
 * Button clicks of the recharge screens, picked by case number. 17: "add" of the Stripe recharge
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
