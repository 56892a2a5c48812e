package com.solnetro.base.data.api.accessNumberCallerId;

/** Told how a caller ID add or remove request of CallerIdApi ended. */
public interface CallerIdAddRemoveRequestListener {

    /** error is null when the server accepted the request. */
    void onDone(Exception error);
}
