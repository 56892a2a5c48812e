package com.solnetro.base.data.db.entities;

/**
 * The delivery state of a message for one receiver (a row of message_status): the message's call
 * id, the receiver's number, when it was delivered and when it was seen (0 while not yet).
 */
public class MessageStatus {
    public String callerId;
    public String receiver;
    public long deliveredTime;
    public long seenTime;
}
