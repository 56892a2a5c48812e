package com.elvalio.itelmobiledialer.ui2.backup;

/** Hears whether a backup's checksum matches the chat history as it is now (nothing to restore). */
public interface RestoreBackupListener {
    void onChecksumResult(boolean matches);
}
