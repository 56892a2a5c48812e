package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.util.ArrayList;

/** Asks the server to merge the listed calls into the call with this call id and from-tag. */
public class WSMergeCallRequest extends WSBaseRequest {
    private String callID;
    private String fromtag;
    private ArrayList<WSMergeCall> calls;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getFromtag() {
        return fromtag;
    }

    public void setFromtag(String fromtag) {
        this.fromtag = fromtag;
    }

    public ArrayList<WSMergeCall> getCalls() {
        return calls;
    }

    public void setCalls(ArrayList<WSMergeCall> calls) {
        this.calls = calls;
    }
}
