package com.solnetro.base.data.api.did.api.models;

import com.google.gson.annotations.SerializedName;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.ArrayList;

/** The user's subscribed DIDs, as the DID API lists them. */
public final class SubscribedDIDListResponse {

    @SerializedName("statusCode")
    private int statusCode;

    /** Starts empty, so a reply without "dids" gives an empty list. */
    @SerializedName("dids")
    private ArrayList<DIDV3> dids = new ArrayList<>();

    public final ArrayList<DIDV3> getDids() {
        return this.dids;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
