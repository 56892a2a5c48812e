package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer;

/** Hears how the contact sync that the dialer preparation asked for ended. */
public interface ContactSyncStatusListener {
    /** success is false when the server could not be reached or answered with an error. */
    void onContactSyncStatus(boolean success);
}
