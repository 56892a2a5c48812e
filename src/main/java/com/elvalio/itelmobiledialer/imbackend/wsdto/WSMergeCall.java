/*
 * Serializable so that WSMergeCallRequest, a Serializable WSBaseRequest, can carry its list of
 * these as an extra; when Gson writes that request, each entry becomes an object of these three
 * fields.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.io.Serializable;

/** One call to merge into another: its remote user, call id and from-tag. */
public class WSMergeCall implements Serializable {
    private String secondUser;
    private String secondCallID;
    private String secondFromTag;

    public String getSecondUser() {
        return secondUser;
    }

    public void setSecondUser(String secondUser) {
        this.secondUser = secondUser;
    }

    public String getSecondCallID() {
        return secondCallID;
    }

    public void setSecondCallID(String secondCallID) {
        this.secondCallID = secondCallID;
    }

    public String getSecondFromTag() {
        return secondFromTag;
    }

    public void setSecondFromTag(String secondFromTag) {
        this.secondFromTag = secondFromTag;
    }
}
