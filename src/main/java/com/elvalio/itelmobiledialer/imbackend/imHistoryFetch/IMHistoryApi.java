/*
 * Singleton entry point for fetching IM history: it checks the arguments, then starts a fresh
 * IMHistoryApiWebSocket for each request, and the result reaches the given ResponseListener.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class IMHistoryApi {

    private IMHistoryApi() {
    }
    public static final IMHistoryApi INSTANCE = new IMHistoryApi();


    /**
     * The IMHistoryApiWebSocket constructor takes the group id before the user, so the order here
     * differs from this method's parameters.
     */
    private void fetchIMHistoryByWebSocket(long toTimeStamp, String toUser, String groupID, ResponseListener apiResponseListener){
        new IMHistoryApiWebSocket(toTimeStamp,groupID,toUser,apiResponseListener).fetchIMHistory();
    }

    public void fetchIMHistory(long toTimeStamp, String toUser, String groupID, ResponseListener apiResponseListener) {
        // Kotlin null checks fail fast before any request object is built. toTimeStamp is
        // primitive and needs none.
        Intrinsics.checkNotNullParameter(toUser, "toUser");
        Intrinsics.checkNotNullParameter(groupID, "groupID");
        Intrinsics.checkNotNullParameter(apiResponseListener, "apiResponseListener");
        fetchIMHistoryByWebSocket(toTimeStamp,toUser,groupID,apiResponseListener);
    }
}
