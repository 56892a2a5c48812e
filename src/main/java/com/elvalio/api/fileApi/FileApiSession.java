package com.elvalio.api.fileApi;

/**
 * The file API's login session: the token sent with requests while the session is active.
 */
public final class FileApiSession {
    public volatile String token;
    public volatile boolean active;
}
