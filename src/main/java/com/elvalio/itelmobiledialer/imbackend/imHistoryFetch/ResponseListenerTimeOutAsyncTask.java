/*
 * Waits 30 seconds in the background and then clears the bookkeeping for one pending history
 * request. If its listener is still registered at that point, the listener is told the request
 * failed with "timeout".
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

import android.os.AsyncTask;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseListenerTimeOutAsyncTask extends AsyncTask<Void,Void,Void> {

    @Override
    public Void doInBackground( Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        try {
            Thread.sleep(30000L);
            // Removing these entries means a response arriving later cannot find the listener, and
            // a listener already removed because a response arrived gets no timeout call.
            String responseListenerKey = WebSocketHistoryEventHock.Companion.getTimeStampResponseTimerOutAsyncTaskHashMap().remove(this);
            WebSocketHistoryFetchResponseListener webSocketHistoryFetchResponseListener = WebSocketHistoryEventHock.Companion.getResponseListenerTimeStampHashMap().remove(responseListenerKey);
            // The timer entry is removed only if it still points to this task, so a newer timer
            // under the same key is kept.
            if (WebSocketHistoryEventHock.Companion.getResponseTimerOutAsyncTaskTimeStampHashMap().get(responseListenerKey) == this) {
                WebSocketHistoryEventHock.Companion.getResponseTimerOutAsyncTaskTimeStampHashMap().remove(responseListenerKey);
            }
            if(webSocketHistoryFetchResponseListener!=null){
                webSocketHistoryFetchResponseListener.onResponseReceived(false,"timeout");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
