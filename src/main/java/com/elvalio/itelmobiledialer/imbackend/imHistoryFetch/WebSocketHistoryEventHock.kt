/*
 * Pairs history fetch requests with their websocket responses through a string key built from a
 * timestamp and either a group id or a number. requestToHistoryFetch needs a request listener
 * registered through addListener first. It stores the caller's response listener and a timeout
 * task under the key, then forwards the request. gotHistoryFetchResponse rebuilds the key from the
 * response, removes the listener and cancels the task, then reports success with a reduced payload
 * or failure with the raw JSON. All of this state is held in plain companion HashMaps shared by
 * every instance.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchRequestListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener

import android.os.AsyncTask

import org.json.JSONObject

import timber.log.Timber

class WebSocketHistoryEventHock {

    companion object {
        /**
         * Three maps share one key: listeners and timeout tasks are looked up by key, and the
         * reverse map finds the key of a given task.
         */
        val responseListenerTimeStampHashMap = HashMap<String, WebSocketHistoryFetchResponseListener>()
        val responseTimerOutAsyncTaskTimeStampHashMap = HashMap<String, ResponseListenerTimeOutAsyncTask>()
        val timeStampResponseTimerOutAsyncTaskHashMap = HashMap<ResponseListenerTimeOutAsyncTask, String>()

        private var requestListener: WebSocketHistoryFetchRequestListener? = null
        val webSocketHistoryEventHock: WebSocketHistoryEventHock = WebSocketHistoryEventHock()
    }


    /**
     * A group id of "-1" means no group, so the number is appended; otherwise the group id is
     * used. For timestamp "900", group "-1" and number "42" the key is "90042", and with group "7"
     * it is "9007".
     */
    private fun generateKey(timeStamp: String, groupId: String, number: String): String {
        return if (groupId == "-1") {
            timeStamp + number
        } else {
            timeStamp + groupId
        }
    }

    fun gotHistoryFetchResponse(response: JSONObject) {
        var responseListener: WebSocketHistoryFetchResponseListener? = null
        var responseKeys = ""
        for (key in response.keys()) {
            responseKeys += "$key "
        }
        Timber.i("hfw  HistoryFetch Response Keys: $responseKeys")

        Timber.i("hfw response has Timestamp?: %s", response.has("ts"))
        if (response.has("ts")) {
            Timber.i("hfw response TimeStamp: %s", response.getString("ts"))
            val responseKey: String
            // This key must equal the one built at request time. A present gid takes precedence
            // over to, and a missing field is passed as "-1".
            if (response.has("gid") && response.has("to")) {
                responseKey = generateKey(response.getString("ts"), response.getString("gid"),
                    response.getString("to"))
            } else if (response.has("to") && !response.has("gid")) {
                responseKey = generateKey(response.getString("ts"), "-1", response.getString("to"))
            } else if (!response.has("to") && response.has("gid")) {
                responseKey = generateKey(response.getString("ts"), response.getString("gid"), "-1")
            } else {
                responseKey = generateKey(response.getString("ts"), "-1", "-1")
            }
            Timber.i("hfw response key: %s", responseKey)


            // The listener and timeout task are removed before the outcome is known, so a repeated
            // response with the same key finds no listener and triggers no callback.
            responseListener = responseListenerTimeStampHashMap[responseKey]
            responseListenerTimeStampHashMap.remove(responseKey)

            val timeOutTask = responseTimerOutAsyncTaskTimeStampHashMap[responseKey]
            Timber.i("hfw is timeoutTask null?  %s", timeOutTask == null)
            if (timeOutTask != null) {
                timeOutTask.cancel(true)
                timeStampResponseTimerOutAsyncTaskHashMap.remove(timeOutTask)
                responseTimerOutAsyncTaskTimeStampHashMap.remove(responseKey)
            }
        }



        // Success needs all seven fields plus a sts of 200. Without ts no listener was looked up,
        // so none of the callbacks below run.
        val isSucceded = response.has("ts")
                && response.has("msg") && response.has("futureMsg")
                && response.has("Total") && response.has("futureTotal")
                && response.has("sts") && response.has("to")
        if (isSucceded) {
            Timber.i(
                "hfw total:  " + response.getInt("Total") + " future total: " + response.getInt(
                    "futureTotal"
                )
            )
            if (response.getInt("sts") == 200) {
                // The success payload copies only the counts, both message arrays, to and gid. gid
                // becomes -1 when absent, the same no-group marker used in keys.
                val data = JSONObject()
                data.put("statusCode", response.getInt("sts"))
                data.put("futureTotal", response.getInt("futureTotal"))
                data.put("Total", response.getInt("Total"))
                data.put("futureMsg", response.getJSONArray("futureMsg"))
                data.put("msg", response.getJSONArray("msg"))

                data.put("to", response.getString("to"))
                if (response.has("gid")) {
                    data.put("gid", response.getInt("gid"))
                } else {
                    data.put("gid", -1)
                }
                if (responseListener != null) {
                    responseListener.onResponseReceived(true, data.toString())
                }
            } else {
                if (responseListener != null) {
                    responseListener.onResponseReceived(false, response.toString())
                }
            }
        } else {
            if (responseListener != null) {
                responseListener.onResponseReceived(false, response.toString())
            }
        }
    }


    fun removeListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener) {
        // Only the currently registered instance is cleared, and passing any other listener leaves
        // the registration unchanged.
        if (requestListener == webSocketHistoryFetchRequestListener) {
            requestListener = null
        }
    }

    @Throws(DialerServiceNotRegisteredAsWebSocketRequestListenerException::class)
    fun requestToHistoryFetch(
        webSocketHistoryFetchRequestData: WebSocketHistoryFetchRequestData,
        responseListener: WebSocketHistoryFetchResponseListener
    ) {
        if (requestListener == null) {
            throw DialerServiceNotRegisteredAsWebSocketRequestListenerException()
        } else {

            Timber.i("hfw Requesting for timestamp: %s", "" + webSocketHistoryFetchRequestData.timeStamp)
            val key = generateKey(
                "" + webSocketHistoryFetchRequestData.timeStamp,
                webSocketHistoryFetchRequestData.groupId,
                webSocketHistoryFetchRequestData.number
            )
            // The response listener is stored before the request is sent, so the response handler
            // can find it under the same key. A second request with the same timestamp and group
            // or number replaces the earlier listener and task.
            responseListenerTimeStampHashMap[key] = responseListener
            requestListener!!.requestToFetchIMHistory(webSocketHistoryFetchRequestData)

            val task = ResponseListenerTimeOutAsyncTask()
            // The task is recorded under the key in both directions, so a matching response can
            // cancel it and remove both entries.
            responseTimerOutAsyncTaskTimeStampHashMap[key] = task
            timeStampResponseTimerOutAsyncTaskHashMap[task] = key
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    fun addListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener) {
        requestListener = webSocketHistoryFetchRequestListener
    }
}
