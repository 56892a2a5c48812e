package com.solnetro.base.data.api.rates;

/** Hears the call rate RateFetcher found for a number. */
public interface RateFetchListener {

    /** rate is null when the server's rate text is not a number. */
    void onRateFound(Double rate);

    void onFailed();
}
