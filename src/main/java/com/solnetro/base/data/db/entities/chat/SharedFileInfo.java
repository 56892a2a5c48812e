package com.solnetro.base.data.db.entities.chat;

import com.solnetro.base.data.mime.MimeType;

/** A file that a chat message carries: its path, its kind and its size in bytes on this device. */
public class SharedFileInfo {
    public String filePath;
    public MimeType mimeType;
    public long size;

    public SharedFileInfo(String filePath, MimeType mimeType, long size) {
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.size = size;
    }
}
