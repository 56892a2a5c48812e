package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Delivery states of a chat message, with the code the message store keeps in deliveryStatus
 * (the codes the IM history maps server states to: 200 delivered, 3210 seen).
 */
public enum MessageDeliveryStatus {
    Successful(200),
    Seen(3210);

    private final int value;

    MessageDeliveryStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
