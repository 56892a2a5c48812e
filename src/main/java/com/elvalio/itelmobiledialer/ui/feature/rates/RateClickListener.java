/*
 * Marker interface with no methods; RatesFragment implements it for RatesAdapter.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

public interface RateClickListener {
}
