package com.elvalio.api.fileApi;

/**
 * Receives the nonce that a nonce request brought back, or null when none could be fetched or
 * parsed.
 */
public interface NonceCallback {
    void onNonceReceived(String nonce);
}
