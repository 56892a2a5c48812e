package com.solnetro.base.data.db.entities.chat;

import com.solnetro.base.data.mime.MimeType;

import java.io.Serializable;

/** One picture or video of a chat, as a page of the preview shows it: its message, its file on this device (null until downloaded) and its kind. */
public class ImagePreviewInfo implements Serializable {
    public String callerId;
    public String filePath;
    public MimeType mimeType;

    public ImagePreviewInfo(String callerId, String filePath, MimeType mimeType) {
        this.callerId = callerId;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }
}
