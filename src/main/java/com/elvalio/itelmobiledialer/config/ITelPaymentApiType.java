/*
 * Names the payment APIs, each tied to a lowercase key string except ITelCodeVoucher, which keeps
 * its mixed case; getType returns that string.
 */
package com.elvalio.itelmobiledialer.config;

public enum ITelPaymentApiType {
    ITelCodeVoucher("iTelCodeVoucher"),
    PayPal("paypal"),
    Paymentwall("paymentwall"),
    Braintree("braintree"),
    AuthorizedDotNet("authorized"),
    CASHU("cashu"),
    eProcessing("eprocessing"),
    Foster("foster"),
    Ingenico("ingenico"),
    Stripe("stripe"),
    SSLCOMMERZ("sslcommerz"),
    Bkash("bkash"),
    Nagad("nagad"),
    Flutterwave("flutterwave"),
    Cybersource("cybersource");

    private final String type;

    /**
     * Set once when each constant is created and never changed.
     */
    ITelPaymentApiType(final String text) {
        this.type = text;
    }


    public final String getType() {
        return type;
    }
}
