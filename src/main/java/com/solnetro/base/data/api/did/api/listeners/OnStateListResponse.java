package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.State;

import java.util.List;

/** The answer of a DID state list request of DIDApiV3: the states, or the error text. */
public interface OnStateListResponse {
    void onStateListResponse(List<State> stateList);

    void onFailed(String error);
}
