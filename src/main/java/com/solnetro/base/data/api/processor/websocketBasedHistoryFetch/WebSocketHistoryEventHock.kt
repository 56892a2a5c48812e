/*
 * Sends history fetch requests over a websocket through one registered request listener and
 * matches each reply to its caller by the request's timeStamp. requestToHistoryFetch stores the
 * caller's response listener and a ResponseListenerTimeOutAsyncTask under that timeStamp. It then
 * asks the request listener to send, and starts the task on the thread pool.
 * gotHistoryFetchResponse finds and removes those entries by the reply's "ts" value, cancels the
 * task, and reports either a reshaped success JSON or the raw reply as failure. The three maps and
 * the request listener live in the companion object, so every instance shares them. addListener
 * must run before any request, or the request throws.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

import android.os.AsyncTask
import org.json.JSONObject
import timber.log.Timber

class WebSocketHistoryEventHock {

    companion object {
        /**
         * Only one request listener is held at a time, and a later addListener replaces the
         * earlier one.
         */
        private var requestListener: WebSocketHistoryFetchRequestListener? = null

        val responseListenerTimeStampHashMap = hashMapOf<Long, WebSocketHistoryFetchResponseListener>()
        val responseTimerOutAsyncTaskTimeStampHashMap = hashMapOf<Long, ResponseListenerTimeOutAsyncTask> ()
        /**
         * Reverse index of the map above, keyed by task; entries in both maps are added and
         * removed together.
         */
        val timeStampResponseTimerOutAsyncTaskHashMap = hashMapOf<ResponseListenerTimeOutAsyncTask, Long> ()

        val webSocketHistoryEventHock = WebSocketHistoryEventHock()
    }

    fun addListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener){
        requestListener = webSocketHistoryFetchRequestListener
    }

    fun removeListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener){
        // Clears only when the same listener is passed, so removing a stale listener cannot drop a
        // newer registration.
        if (requestListener == webSocketHistoryFetchRequestListener){
            requestListener = null
        }
    }

    @Throws(DialerServiceNotRegisteredAsWebSocketRequestListenerException::class)
    fun requestToHistoryFetch(webSocketHistoryFetchRequestData: WebSocketHistoryFetchRequestData,
                              responseListener: WebSocketHistoryFetchResponseListener){
        // Throws before any map is touched, so a failed request leaves no entries behind.
        requestListener ?: throw DialerServiceNotRegisteredAsWebSocketRequestListenerException()
        // Two requests with the same timeStamp share one slot, so the later listener replaces the
        // earlier one and the earlier one is never called.
        responseListenerTimeStampHashMap[webSocketHistoryFetchRequestData.timeStamp] = responseListener
        requestListener!!.requestToFetchIMHistory(webSocketHistoryFetchRequestData)
        val responseListenerTimeOutAsyncTask = ResponseListenerTimeOutAsyncTask()
        responseTimerOutAsyncTaskTimeStampHashMap[webSocketHistoryFetchRequestData.timeStamp] = responseListenerTimeOutAsyncTask
        timeStampResponseTimerOutAsyncTaskHashMap[responseListenerTimeOutAsyncTask] = webSocketHistoryFetchRequestData.timeStamp
        responseListenerTimeOutAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }


    fun gotHistoryFetchResponse(response: JSONObject){
        var keysString = ""
        response.keys().forEach { key->
            keysString = "$keysString$key "
        }
        Timber.d("WebSocket HistoryFetch Response Keys: $keysString")

        var webSocketHistoryFetchResponseListener: WebSocketHistoryFetchResponseListener? = null
        // A reply without "ts" matches no caller, so nothing is removed or cancelled and no
        // listener is notified below.
        if (response.has("ts")){
            val timeStamp = response.getLong("ts")
            webSocketHistoryFetchResponseListener = responseListenerTimeStampHashMap[timeStamp]
            responseListenerTimeStampHashMap.remove(timeStamp)
            val responseTimeOutAsyncTask = responseTimerOutAsyncTaskTimeStampHashMap.remove(timeStamp)
            if (responseTimeOutAsyncTask != null){
                responseTimeOutAsyncTask.cancel(true)
                timeStampResponseTimerOutAsyncTaskHashMap.remove(responseTimeOutAsyncTask)
            }
        }

        // Example: a reply with all six keys and sts 200 yields true with a new object holding
        // only statusCode, futureTotal, Total, futureMsg and msg. A reply with sts 404, or one
        // missing any key, yields false with the raw reply.
        if (response.has("ts")
            && response.has("msg")
            && response.has("futureMsg")
            && response.has("Total")
            && response.has("futureTotal")
            && response.has("sts") ){
            if (response.getInt("sts") == 200){
                val returnJsonObject = JSONObject()
                returnJsonObject.put("statusCode", response.getInt("sts"))
                returnJsonObject.put("futureTotal", response.getInt("futureTotal"))
                returnJsonObject.put("Total", response.getInt("Total"))
                returnJsonObject.put("futureMsg", response.getJSONArray("futureMsg"))
                returnJsonObject.put("msg", response.getJSONArray("msg"))
                // With no matching listener, such as an unknown or missing ts, the result is
                // dropped.
                webSocketHistoryFetchResponseListener?.onResponseReceived(true, returnJsonObject.toString())
            }else{
                webSocketHistoryFetchResponseListener?.onResponseReceived(false, response.toString())
            }
        }else{
            webSocketHistoryFetchResponseListener?.onResponseReceived(false, response.toString())
        }
    }



}
