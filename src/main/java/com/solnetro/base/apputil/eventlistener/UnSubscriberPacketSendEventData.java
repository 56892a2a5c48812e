/*
 * Same shape as SubscriberPacketSendEventData: a caller id plus a WSSubscribeRequest. Its own
 * class is what separates it from the subscribe event.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubscribeRequest;

public final class UnSubscriberPacketSendEventData extends EventData {

    private final String callerId;

    /**
     * Held by reference as passed, so the getter returns the same request object the caller built.
     */
    private final WSSubscribeRequest jsonObject;

    public UnSubscriberPacketSendEventData(String callerId, WSSubscribeRequest jsonObject) {
        this.callerId = callerId;
        this.jsonObject = jsonObject;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    public final WSSubscribeRequest getJsonObject() {
        return this.jsonObject;
    }
}
