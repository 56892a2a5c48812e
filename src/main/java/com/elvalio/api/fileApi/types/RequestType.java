package com.elvalio.api.fileApi.types;

/**
 * Direction of a file API request: an upload sends ApiRequest.uploadingFiles, a download writes
 * ApiRequest.destFile.
 */
public enum RequestType {
    UPLOAD,
    DOWNLOAD
}
