package com.elvalio.api.fileApi;

/**
 * A failed file transfer of the file API, with the reason as its message.
 */
public class FileApiError extends Exception {
    public FileApiError(String message) {
        super(message);
    }
}
