/*
 * Lists the ways a recharge can be carried out.
 */
package com.elvalio.itelmobiledialer.config;

public enum RechargeMethod {
    ClientWebUrl, ClientPaymentApi, ITelWebUrl, PayPalSDK, ITelCodeVoucher, ITelPaymentApi, ITelCreditOrDebitCard, ITelPayPalUrl;
}
