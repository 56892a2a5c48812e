package com.solnetro.base.data.api.json;

/** The state of a file message's file, as JsonFileMessage.fileStatus carries it. */
public final class JsonFileStatus {

    /** The file is being uploaded or downloaded. */
    public static final String PROCESSING = "PROCESSING";
    /** The file is on the server (upload done) or on the device (download done). */
    public static final String SUCCESSFUL = "SUCCESSFUL";
    /** The transfer failed. */
    public static final String FAILED = "FAILED";

    public static final Companion Companion = new Companion();

    private JsonFileStatus() {
    }

    public static final class Companion {
        private Companion() {
        }

        public String getPROCESSING() {
            return PROCESSING;
        }

        public String getSUCCESSFUL() {
            return SUCCESSFUL;
        }
    }
}
