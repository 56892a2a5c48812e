/*
 * Carries out one history-fetch request over the web socket. It packs the time and target into a
 * WebSocketHistoryFetchRequestData and registers itself with WebSocketHistoryEventHock as the
 * reply listener. It then turns the boolean reply into onSuccess or onFailed on the caller's
 * ResponseListener.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class IMHistoryApiWebSocket implements WebSocketHistoryFetchResponseListener {

    private final long toTimeStamp;
    private final String groupId;
    private final String number;
    private final ResponseListener apiResponseListener;

    public IMHistoryApiWebSocket(long toTimeStamp, String groupId, String number, ResponseListener apiResponseListener) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(apiResponseListener, "apiResponseListener");
        this.toTimeStamp = toTimeStamp;
        this.groupId = groupId;
        this.number = number;
        this. apiResponseListener = apiResponseListener;
    }

    public final ResponseListener getApiResponseListener() {
        return this.apiResponseListener;
    }

    public final void fetchIMHistory() {
        try {
            // The current time is stamped on the request when it is sent, separately from
            // toTimeStamp.
            WebSocketHistoryFetchRequestData requestData = new WebSocketHistoryFetchRequestData(toTimeStamp,groupId,number,System.currentTimeMillis());
            WebSocketHistoryEventHock.Companion.getWebSocketHistoryEventHock().requestToHistoryFetch(requestData,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseReceived(boolean success, String response) {
        if (success) {
            this.apiResponseListener.onSuccess(response);
        } else {
            this.apiResponseListener.onFailed(response);
        }
    }
}
