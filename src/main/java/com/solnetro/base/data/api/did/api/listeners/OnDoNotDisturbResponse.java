package com.solnetro.base.data.api.did.api.listeners;

/** The answer of DIDApiV3.changeDoNotDisturbStatus: the server's response, or the error text. */
public interface OnDoNotDisturbResponse {
    void onSuccess(String response);

    void onFailed(String error);
}
