package com.solnetro.base.data.db.mapper;

import com.solnetro.base.data.mime.MimeType;

/**
 * One message as it is written to the message log (the counterpart of CallLogEntry): its call id,
 * the other party's number, the text, when (ms), the delivery status, the direction and how the
 * chat shows it.
 */
public class MessageEntry {
    public String callID;
    public String number;
    public String content;
    public long time;
    public int deliveryStatus;
    public boolean isOutgoing;
    public MimeType mimeType = MimeType.Text;
}
