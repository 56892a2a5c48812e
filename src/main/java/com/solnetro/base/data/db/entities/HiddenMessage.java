package com.solnetro.base.data.db.entities;

/** A message that the user hid from the chat (a row of hidden_messages), by its call id. */
public class HiddenMessage {
    public String callerId;
}
