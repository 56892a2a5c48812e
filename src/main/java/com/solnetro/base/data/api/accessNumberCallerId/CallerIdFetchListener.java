package com.solnetro.base.data.api.accessNumberCallerId;

import java.util.ArrayList;

/** Hears the caller IDs that CallerIdApi.get fetched. */
public interface CallerIdFetchListener {

    /** error is null on success; callerIds may still be null when the answer could not be read. */
    void onFetchCallerId(Exception error, ArrayList callerIds);
}
