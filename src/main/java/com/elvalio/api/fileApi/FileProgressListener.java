package com.elvalio.api.fileApi;

/**
 * Told how far a file body has been written: FileRequestBody calls it after each chunk with the
 * bytes written so far and the file's length.
 */
public interface FileProgressListener {
    void onProgress(long uploadedBytes, long totalBytes);
}
