package com.solnetro.base.data.api.profile;

/** Told when a profile sync with the server has ended: with null on success, else the cause. */
public interface ProfileInfoSyncListener {
    void onDone(Exception e);
}
