/*
 * Shows one button on the recharge screen. A click reads the RechargeOption passed as
 * "payment_method", picks the payment API type from its method, and has the host activity start
 * DebitCreditRecharge with that type under request code 1. handleActivityResult takes the page's
 * result code and asks for a fresh balance only on RESULT_OK.
 */
package payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.config.RechargeMethod;
import com.elvalio.itelmobiledialer.config.RechargeOption;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditRecharge;
import com.nurutalk.app.R;

import balance.BalanceHelper;

/**
 * The card or PayPal recharge of the recharge screen (argument "payment_method"): opens the
 * billing server's payment page for it (request code 1); when the page returns, the balance is
 * asked for again.
 */
public class CardPaymentFragment extends Fragment {
    public static CardPaymentFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button button = new Button(inflater.getContext());
        button.setText(R.string.card_payment_api);
        button.setOnClickListener(v -> {
            RechargeOption option = (RechargeOption) requireArguments().getSerializable("payment_method");
            // ITelCreditOrDebitCard maps to the Stripe type; every other recharge method maps to
            // PayPal.
            ITelPaymentApiType type = option.getRechargeMethod() == RechargeMethod.ITelCreditOrDebitCard
                    ? ITelPaymentApiType.Stripe : ITelPaymentApiType.PayPal;
            // Started from the activity rather than the fragment, so the result arrives at the
            // activity's onActivityResult with the plain code 1.
            requireActivity().startActivityForResult(new Intent(requireActivity(), DebitCreditRecharge.class)
                    .putExtra("paymentType", type.getType()), 1);
        });
        return button;
    }

    public void handleActivityResult(int resultCode, Intent data) {
        // A cancelled or failed page leaves the shown balance as it is.
        if (resultCode == Activity.RESULT_OK) {
            BalanceHelper.requestBalance();
        }
    }
}
