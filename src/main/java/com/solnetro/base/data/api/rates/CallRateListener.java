package com.solnetro.base.data.api.rates;

/** Told the call rate texts of a number; e is the failure, when the rates could not be had. */
public interface CallRateListener {
    void onCallRateReceived(Exception e, String[] rates);
}
