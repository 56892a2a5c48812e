package com.elvalio.api.fileApi;

/**
 * Process-wide state of the file API: whether it has been set up, and its session and worker once
 * it has. Reads and the teardown synchronize on this class.
 */
public final class FileApiConfigFlags {
    public static volatile boolean initialized = false;
    public static FileApiSession session;
    public static FileApiWorker worker;
    /** The config last applied to the file API. */
    public static volatile ApiConfig config;

    private FileApiConfigFlags() {
    }

    /** Makes config the one the file API works with. */
    public static void update(ApiConfig config) {
        synchronized (FileApiConfigFlags.class) {
            FileApiConfigFlags.config = config;
        }
    }

    /**
     * Called once a chat's messages are deleted. The file API keeps no state per number, so the
     * code gives this no further work.
     */
    public static void clearForNumber(String number) {
    }
}
