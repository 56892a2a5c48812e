package com.elvalio.itelmobiledialer.signalling.message;

/**
 * A message on its way through a file transfer: its call id (callerId), the local file, and the
 * chat it belongs to (targetId is a group id when isGroup, otherwise a number).
 */
public class MessageRecord {
    public String callerId;
    public String filePath;
    public boolean isGroup;
    public String targetId;
    public long date;
}
