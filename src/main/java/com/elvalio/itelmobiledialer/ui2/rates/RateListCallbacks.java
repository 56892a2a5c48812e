package com.elvalio.itelmobiledialer.ui2.rates;

import com.solnetro.base.data.api.rates.RateDataFetchResponseListener;

/** The host of a rate list (hk.RateListAdapter): it gets the rates of each country row opened. */
public interface RateListCallbacks extends RateDataFetchResponseListener {
}
