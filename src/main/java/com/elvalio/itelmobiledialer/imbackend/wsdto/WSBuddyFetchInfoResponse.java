package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody;

import java.util.List;

/**
 * The answer to a buddy info fetch (WSBuddyInfoFetchRequest): the number asked about, the status
 * (200 found, 4xx not an app user), the buddy's info and the caller ids the buddy shows.
 */
public class WSBuddyFetchInfoResponse {
    private String buddyNumber;
    private int status;
    private BuddyInfoBody body;
    private List<String> callerIdList;

    public String getBuddyNumber() {
        return buddyNumber;
    }

    public int getStatus() {
        return status;
    }

    public BuddyInfoBody getBody() {
        return body;
    }

    public List<String> getCallerIdList() {
        return callerIdList;
    }
}
