package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.List;

/** The answer of a DID list request of DIDApiV3: the DIDs, or the error text. */
public interface OnDIDListResponse {
    void onDidListResponse(List<DIDV3> didList);

    void onFailed(String error);
}
