package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.util.ArrayList;

/**
 * Asks the IM server which of these numbers are app users (type SUBSCRIBE) or to stop telling
 * about them (UNSUBSCRIBE). The answer (WSSubUnsubResponse) carries the same call id.
 */
public class WSSubscribeRequest extends WSBaseRequest {
    private final String type;
    private final String callId;
    private final ArrayList<String> numbers;

    public WSSubscribeRequest(boolean subscribe, String callId, ArrayList<String> numbers) {
        this.type = subscribe ? "SUBSCRIBE" : "UNSUBSCRIBE";
        this.callId = callId;
        this.numbers = numbers;
    }

    public String getType() {
        return type;
    }

    public String getCallId() {
        return callId;
    }

    public ArrayList<String> getNumbers() {
        return numbers;
    }
}
