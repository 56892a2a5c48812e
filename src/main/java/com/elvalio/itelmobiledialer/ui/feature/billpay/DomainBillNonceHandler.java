package com.elvalio.itelmobiledialer.ui.feature.billpay;

import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;

/**
 * The nonce step of the bill info lookup of the domain bill screen. It is the target of
 * CallbackDispatcher mode 1, which takes the nonce reply and asks for the bill info of the
 * screen's domain with it.
 */
public final class DomainBillNonceHandler {

    public final DomainBillActivity activity;

    public DomainBillNonceHandler(DomainBillActivity activity) {
        this.activity = activity;
    }
}
