package com.solnetro.base.data.util;

import com.solnetro.base.data.mime.MimeType;

import java.util.Date;

/**
 * What a list of a chat's shared media shows of one message: its call id, its file, its caption
 * and kind, and when it was sent.
 */
public class Message {
    public String callerId;
    public String filePath;
    public String content;
    public MimeType mimeType;
    public Date date;
    /** The message's original call id, which the chat window highlights it by. */
    public String ocid;
    /** 0: sent by the user, 1: received, 3: in a group. */
    public int messageType;
    public boolean isEncrypted;

    /** The shared media item of a stored message. */
    public static Message from(com.solnetro.base.data.db.entities.message.Message message) {
        Message item = new Message();
        item.callerId = message.callerId;
        item.filePath = message.filePath;
        item.content = message.content;
        item.mimeType = message.mimeType;
        item.date = message.date;
        item.ocid = message.ocid;
        item.messageType = message.messageType;
        item.isEncrypted = message.isEncrypted;
        return item;
    }
}
