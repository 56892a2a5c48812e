package com.solnetro.base.data.api.rates;

/**
 * Told the call rates of a country: landline, mobile and SMS, as display texts; success false
 * when they could not be had.
 */
public interface RateDataFetchResponseListener {
    void rateDataReceived(boolean successOrNot, String countryName, String landPhoneRate, String mobileRate, String smsRate);
}
