package com.solnetro.base.data.api.did.api.listeners;

/** The answer of DIDApiV3.forwardDIDtoNumber: the server's response, or the error text. */
public interface OnDIDNumberForwardResponse {
    void onForwardSuccess(String response);

    void onFailed(String error);
}
