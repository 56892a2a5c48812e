/*
 * Gson-mapped DID list response with a status code and the "dids" array of DIDV3; the list starts
 * empty, so a response without that key yields an empty list rather than null.
 */
package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.ArrayList;

public final class DIDListResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("dids")
    private ArrayList<DIDV3> dids = new ArrayList<>();

    public final ArrayList<DIDV3> getDids() {
        return this.dids;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final void setDids(ArrayList<DIDV3> dids) {
        this.dids = dids;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
