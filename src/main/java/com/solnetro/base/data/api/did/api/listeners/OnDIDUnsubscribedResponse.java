package com.solnetro.base.data.api.did.api.listeners;

/** The answer of DIDApiV3.unsubscribeDID: a success message, or the error text. */
public interface OnDIDUnsubscribedResponse {
    void onUnsubscribeSuccess(String message);

    void onFailed(String error);
}
