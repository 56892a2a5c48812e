package com.elvalio.itelmobiledialer.util;

/**
 * The size limit of a file sent in a chat: a larger file is refused with the "too big file"
 * toast (OutgoingMessageManager checks the same 50 MB).
 */
public final class FileSizeChecker {
    /** 50 MB, in bytes. */
    public static final int maxFileSize = 50 * 1024 * 1024;

    private FileSizeChecker() {
    }
}
