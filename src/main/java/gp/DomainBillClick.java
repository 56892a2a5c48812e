package gp;

import android.view.View;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/** The bill pay screen's "domain bill" option: opens the domain bill payment screen. */
public final class DomainBillClick implements View.OnClickListener {

    private static final String DOMAIN_BILL_SCREEN = "com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity";

    private final BaseActivity activity;

    public DomainBillClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startSpecificActivity(DOMAIN_BILL_SCREEN);
    }
}
