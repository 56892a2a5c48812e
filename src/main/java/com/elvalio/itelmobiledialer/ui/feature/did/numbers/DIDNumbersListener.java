package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

/**
 * Declares no methods. DIDNumbersFragment implements it and passes itself to DIDNumbersAdapter,
 * whose row clicks reach the fragment through it.
 */
public interface DIDNumbersListener {
}
