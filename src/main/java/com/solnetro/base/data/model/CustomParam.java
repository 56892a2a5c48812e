package com.solnetro.base.data.model;

/**
 * The "custom" part of a payment request (sent as Base64 JSON): what the payment is for
 * ("recharge"), the amount, the payment method and the user it is for.
 */
public class CustomParam {
    private final String purpose;
    private final String amount;
    private final String paymentType;
    private final String user;

    public CustomParam(String purpose, String amount, String paymentType, String user) {
        this.purpose = purpose;
        this.amount = amount;
        this.paymentType = paymentType;
        this.user = user;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getUser() {
        return user;
    }
}
