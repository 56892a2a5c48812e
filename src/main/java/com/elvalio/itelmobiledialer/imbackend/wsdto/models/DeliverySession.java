package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import java.io.Serializable;

/**
 * One message of a pending delivery report. The session id joins the message's parts with ";":
 * part 0 is the message's call id and part 4 its receiver. The delivery and seen times are epoch
 * milliseconds, 0 when not known.
 */
public class DeliverySession implements Serializable {
    private String sessionId;
    private long deliveryTime;
    private long seenTime;

    public String getSessionId() {
        return sessionId;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public long getSeenTime() {
        return seenTime;
    }
}
