package gp;

import android.view.View;

import com.solnetro.base.data.api.DomainBillPayApi;
import com.elvalio.itelmobiledialer.contact.list.CallbackDispatcher;
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillNonceHandler;
import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;

/**
 * The domain bill screen's submit button: the typed invoice id becomes the screen's domain, and
 * a nonce is asked for; its reply (CallbackDispatcher mode 1) fetches the bill info of that domain.
 */
public final class SubmitClickListener implements View.OnClickListener {

    private final DomainBillActivity activity;

    public SubmitClickListener(DomainBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String domain = activity.invoiceIdInput.getText().toString().trim();
        if (domain.isEmpty()) {
            return;
        }
        activity.domain = domain;
        activity.showProgress();
        DomainBillPayApi.makeNonceRequest(new CallbackDispatcher(new DomainBillNonceHandler(activity), 1));
    }
}
