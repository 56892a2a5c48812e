package com.solnetro.base.data.db.entities;

/**
 * The burn timer of one self-destructing message (a row of burn_message_info): the message's call
 * id, when its timer started and after how many milliseconds the message burns.
 */
public class BurnMessageInfo {
    public String callerId;
    public long startTime;
    public long burnTimeout;
}
