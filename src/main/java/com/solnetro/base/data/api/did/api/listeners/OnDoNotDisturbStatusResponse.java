package com.solnetro.base.data.api.did.api.listeners;

/** The answer of DIDApiV3.getDoNotDisturbStatus: the status the server holds for the DID, or the error text. */
public interface OnDoNotDisturbStatusResponse {
    void onStatus(int status);

    void onFailed(String error);
}
