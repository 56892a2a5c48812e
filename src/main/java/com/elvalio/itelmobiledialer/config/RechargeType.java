/*
 * Lists recharge kinds; several constant names are lowercase.
 */
package com.elvalio.itelmobiledialer.config;

public enum RechargeType {
    CreditOrDebitCard, PayPal, ITelCodeVoucher, InAppPurchase, Bkash, nagad, flutterwave, sslcommerz
}
