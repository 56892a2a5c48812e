package com.solnetro.base.data.api.json;

/**
 * The description of a file message's file that its content carries
 * (JsonMessageBuilder.getE2EFileMessage).
 */
public final class JsonFileMessage {
    public String originalFileName;
    public String caption;
    /** Key and initialization vector of an end-to-end encrypted file; empty when not encrypted. */
    public String encryptionKey;
    public String initializeVector;
    /** One of JsonFileStatus's values. */
    public String fileStatus;
    public String localFilePath;
    /** The file's path on the server; empty until the upload is done. */
    public String serverFilePath;
    /** The file's size in bytes. */
    public long length;
}
