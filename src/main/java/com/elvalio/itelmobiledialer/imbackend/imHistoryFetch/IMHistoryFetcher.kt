/*
 * Pulls instant-message history pages from IMHistoryApi for one target (a user, a group, or "-1"
 * for the overall thread list), decodes each JSON reply with Gson into a HistoryResponse, and
 * hands the typeG and typeF message lists to IMHistoryResponseHandler.historyHandler. The fetch
 * methods differ in how they page: once, a bounded number of times, down to a start time, or
 * backwards until a page yields a thread not yet stored locally. After each page,
 * sendUserWiseFetchCommand turns messages into per-thread fetch requests on the listener passed to
 * the constructor. Paging for new threads shares UserDataManager.oldestMessageThreadTime, which
 * the code moves back as older messages arrive.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import android.util.Log

import com.google.gson.Gson
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.IMHistoryFetchUserWiseFetchCommandListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryMessage
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest

import timber.log.Timber

/**
 * target is a peer name, a group id held as a string when isGroup is true, or "-1" for the overall
 * list; sendUserWiseFetchCommand and the logging in fetchHistoryFromForTimes branch on that "-1".
 */
class IMHistoryFetcher(
    private val target: String,
    private val isGroup: Boolean,
    private val userWiseFetchCommandListener: IMHistoryFetchUserWiseFetchCommandListener
) {

    private val gson = Gson()
    /**
     * Becomes true once any reply names neither a user nor a group (toUser "-1" and groupId -1)
     * and is never set back to false, so later pages of this instance keep passing true to
     * addHistoryMessage.
     */
    private var isMainHistory = false
    /**
     * Used to pick the other party of a one-to-one message: the receiver when this user sent it,
     * else the sender.
     */
    private var username = ""

    init {
        val userConfig = WebSocketManager.getCurrentUserConfiguration()
        // When no configuration is available, username keeps its initial value for the life of
        // this instance.
        if (userConfig != null) {
            username = userConfig.username
        }
    }

    /**
     * Requests one page older than UserDataManager.oldestMessageThreadTime and reports through the
     * listener; processSuccessResponse may call this again, so one call can turn into a chain of
     * requests that ends in messageFetchComplete or messageFetchFailed.
     */
    fun fetchHistoryForNewThread(messageNewThreadFetchListener: MessageNewThreadFetchListener) {
        val fromTimeStamp: Long = UserDataManager.oldestMessageThreadTime
        // The request carries either a user or a group, with "-1" in the other slot; for a group
        // target "42" this sends toUser "-1" and groupId "42".
        val toUser: String = if (isGroup) "-1" else target
        val groupId: String = if (isGroup) target else "-1"
        IMHistoryApi.INSTANCE.fetchIMHistory(fromTimeStamp, toUser, groupId,
            object : ResponseListener {
                override fun onFailed(error: String?) {
                    Timber.i("hfw IMHistoryFetch Response Failed: $error")
                    messageNewThreadFetchListener.messageFetchFailed()
                }

                override fun onSuccess(resp: String) {
                    // Each call starts the flag as false; only processSuccessResponse sets it, for
                    // the page it is handling.
                    val isOldMessageThreadTimeUpdated = false
                    // The reply string is parsed and filtered inside Executor.ex rather than
                    // directly in the callback.
                    Executor.ex {
                        processSuccessResponse(
                            resp,
                            this@IMHistoryFetcher,
                            messageNewThreadFetchListener,
                            isOldMessageThreadTimeUpdated
                        )
                    }
                }
            })
    }

    /**
     * Used for the follow-up request; fetchHistoryForNewThread reads oldestMessageThreadTime
     * afresh, so the next page starts at the time processSuccessResponse just stored.
     */
    private fun refetchNewThread(fetcher: IMHistoryFetcher, listener: MessageNewThreadFetchListener) {
        fetcher.fetchHistoryForNewThread(listener)
    }

    fun fetchHistoryForNewThreadList() {
        val wsHistoryFetchRequest = WSHistoryFetchRequest()
        wsHistoryFetchRequest.groupId = -1
        val calculateTime: Long = UserDataManager.adjustedTime + System.currentTimeMillis()
        wsHistoryFetchRequest.timeStamp = calculateTime
        wsHistoryFetchRequest.toTimeStamp = UserDataManager.oldestMessageThreadTime
        wsHistoryFetchRequest.toUser = "-1"
    }

    // Keeps only messages of threads not stored locally yet and fetches further back while none are new.
    private fun processSuccessResponse(
        resp: String,
        fetcher: IMHistoryFetcher,
        listener: MessageNewThreadFetchListener,
        isOldMessageThreadTimeUpdated: Boolean
    ) {
        val fromTimeStamp: Long = UserDataManager.oldestMessageThreadTime
        var isOldMessageThreadTimeUpdated1 = isOldMessageThreadTimeUpdated
        Timber.i("hfw IMHistoryFetchTest : Target  : -1 Time: $fromTimeStamp")
        Timber.i("hfw IMHistoryFetchTest Response: $resp")
        val response: HistoryResponse = fetcher.gson.fromJson(resp, HistoryResponse::class.java)
        // Destructuring is positional: the first component of HistoryResponse is skipped and the
        // names bind to components two to seven in order, so reordering HistoryResponse properties
        // would silently swap these values.
        val (_, typeF_Total, typeG_Total, typeF_Msg, typeG_Msg, toUser, groupId) = response
        Timber.i("hfw toUser: $toUser groupID: $groupId")
        if (toUser == "-1" && groupId == -1) {
            fetcher.isMainHistory = true
        }
        val allMessageFinal = ArrayList<HistoryMessage>()
        // Builds a log-only string of the group id or other party of every message; it has no
        // effect on the result.
        var allNames = "[ "
        for (message in typeG_Msg) {
            if (message.groupID > 0) {
                allNames += "${message.groupID} "
            }
            if (message.groupID <= 0) {
                allNames += (if (message.sender == fetcher.username) message.rcvr else message.sender) + " "
            }
        }
        for (message in typeF_Msg) {
            if (message.groupID > 0) {
                allNames += "${message.groupID} "
            }
            if (message.groupID <= 0) {
                allNames += (if (message.sender == fetcher.username) message.rcvr else message.sender) + " "
            }
        }
        Log.i("IM_HISTORY", "IMHistoryFetchTest Received Message With: $allNames ]")
        // WebSocketManager.getImHistoryFetchListener() must be non-null here, since the !! throws
        // NullPointerException otherwise. A message is kept when its thread (the group id for
        // groupID above 0, the other party otherwise) has nothing stored yet.
        for (message in typeG_Msg) {
            if (message.groupID > 0) {
                if (!WebSocketManager.getImHistoryFetchListener()!!
                        .isMessageExistsForGroup(message.groupID.toString())
                ) {
                    allMessageFinal.add(message)
                }
            }
            if (message.groupID <= 0) {
                val targetN = if (message.sender == fetcher.username) message.rcvr else message.sender
                if (!WebSocketManager.getImHistoryFetchListener()!!.isMessageExistsForUser(targetN))
                    allMessageFinal.add(message)
            }
        }
        for (message in typeF_Msg) {
            if (message.groupID > 0) {
                if (!WebSocketManager.getImHistoryFetchListener()!!
                        .isMessageExistsForGroup(message.groupID.toString())
                ) {
                    allMessageFinal.add(message)
                }
            }
            if (message.groupID <= 0) {
                val targetN = if (message.sender == fetcher.username) message.rcvr else message.sender
                if (!WebSocketManager.getImHistoryFetchListener()!!.isMessageExistsForUser(targetN))
                    allMessageFinal.add(message)
            }
        }
        // Only the filtered messages are stored; messages of threads already present are dropped
        // here.
        if (allMessageFinal.size > 0) {
            IMHistoryResponseHandler.historyHandler
                ?.addHistoryMessage(allMessageFinal, fetcher.username, fetcher.isMainHistory)
        }
        // Called even with an empty list, so for a target other than "-1" an empty filter result
        // reports onEmptyResponseFound.
        fetcher.sendUserWiseFetchCommand(allMessageFinal)

        // An empty page ends the chain: the oldest thread is marked fetched and both callbacks
        // fire.
        if (typeG_Msg.size + typeF_Msg.size == 0) {
            UserDataManager.setOldestThreadFetched()
            listener.onNewThreadFound()
            listener.messageFetchComplete()
            return
        }
        Timber.i("hfw fetchHistoryForNewThread : new" + allMessageFinal.size + " old: " + (typeG_Total + typeF_Total))
        // Finds the oldest time across both lists; the page is non-empty here, so lastTime ends
        // below Long.MAX_VALUE.
        var lastTime = Long.MAX_VALUE
        for ((_, _, _, _, _, _, _, _, _, _, time) in typeG_Msg) {
            if (time < lastTime) {
                lastTime = time
            }
        }
        for ((_, _, _, _, _, _, _, _, _, _, time) in typeF_Msg) {
            if (time < lastTime) {
                lastTime = time
            }
        }
        Timber.i("hfw IMHistoryFetchTest Thread fetch last time : $lastTime")
        Timber.i("hfw IMHistoryFetchTest Thread fetch oldestThreadTime : %s",
            UserDataManager.oldestMessageThreadTime)
        // Only a strictly older time moves the marker, so a page whose oldest message equals the
        // stored time leaves the flag false.
        if (lastTime < UserDataManager.oldestMessageThreadTime) {
            isOldMessageThreadTimeUpdated1 = true
            UserDataManager.oldestMessageThreadTime = lastTime
        }
        // Example: stored oldest 1000, page messages at 950 and 900 whose threads all exist
        // locally, totals 2. lastTime 900 moves the marker to 900 and nothing is new, so a further
        // request starts from 900. If the page had reached only 1000, the flag stays false and the
        // else branch ends the chain, so the same request is not repeated.
        if (allMessageFinal.size == 0 && typeG_Total + typeF_Total > 0 && isOldMessageThreadTimeUpdated1) {
            Timber.i("hfw calling new thread")
            // The follow-up request is posted through Gui rather than made from this call.
            Gui.get().run(Runnable { refetchNewThread(fetcher, listener) })
        } else if (isOldMessageThreadTimeUpdated1) {
            Timber.i("hfw calling new thread found")
            listener.onNewThreadFound()
            listener.messageFetchComplete()
        } else {
            Timber.i("hfw calling fetchComplete")
            listener.messageFetchComplete()
        }
    }

    /**
     * Fetches a single page from timeStamp for this target and stores both lists when their totals
     * are positive, without paging further; failures are only logged.
     */
    fun fetchHistoryFrom(timeStamp: Long) {
        val toUser: String = if (isGroup) "-1" else target
        val groupId: String = if (isGroup) target else "-1"
        IMHistoryApi.INSTANCE.fetchIMHistory(timeStamp, toUser, groupId, object : ResponseListener {
            override fun onFailed(error: String?) {
                Log.i("IM_HISTORY", "IMHistoryFetch Error: $error")
            }

            override fun onSuccess(resp: String) {
                Log.i("IM_HISTORY", "IMHistoryFetch Response: $resp")
                val response: HistoryResponse = gson.fromJson(resp, HistoryResponse::class.java)
                val (_, typeF_Total, typeG_Total, typeF_Msg, typeG_Msg, toUser, groupId) = response
                Timber.i("hfw toUser: $toUser groupID: $groupId")
                if (toUser == "-1" && groupId == -1) {
                    isMainHistory = true
                }
                // The totals from the reply, not the list sizes, decide whether a list is stored.
                if (typeG_Total > 0) {
                    IMHistoryResponseHandler.historyHandler
                        ?.addHistoryMessage(typeG_Msg, username, isMainHistory)
                }
                if (typeF_Total > 0) {
                    IMHistoryResponseHandler.historyHandler
                        ?.addHistoryMessage(typeF_Msg, username, isMainHistory)
                }
                // Only the typeG list drives the per-thread fetches here; typeF messages are
                // stored but not passed on.
                sendUserWiseFetchCommand(typeG_Msg)
            }
        })
    }

    /**
     * Fetches up to times pages, each starting at the oldest typeG message time of the previous
     * page. Example: times 3 from 1000, with pages reaching 800 and 600, sends requests from 1000,
     * 800 and 600 and then stops because times has fallen to 1.
     */
    fun fetchHistoryFromForTimes(timeStamp: Long, times: Int) {
        val toUser: String = if (isGroup) "-1" else target
        val groupId: String = if (isGroup) target else "-1"
        IMHistoryApi.INSTANCE.fetchIMHistory(timeStamp, toUser, groupId, object : ResponseListener {
            override fun onFailed(error: String?) {
                Log.i("IM_HISTORY", "IMHistoryFetch Response Failed: $error")
            }

            override fun onSuccess(resp: String) {
                // Extra logging happens only for the overall list fetch.
                if (target == "-1") {
                    Log.i("IM_HISTORY",
                        "IMHistoryFetchTest : Target  : -1 Time: $timeStamp")
                    Log.i("IM_HISTORY", "IMHistoryFetchTest Response: $resp")
                }
                val response: HistoryResponse = gson.fromJson(resp, HistoryResponse::class.java)
                val (_, typeF_Total, typeG_Total, typeF_Msg, typeG_Msg, toUser, groupId) = response
                Timber.i("hfw toUser: $toUser groupID: $groupId")
                if (toUser == "-1" && groupId == -1) {
                    isMainHistory = true
                }
                if (typeG_Total > 0) {
                    IMHistoryResponseHandler.historyHandler
                        ?.addHistoryMessage(typeG_Msg, username, isMainHistory)
                }
                if (typeF_Total > 0) {
                    IMHistoryResponseHandler.historyHandler
                        ?.addHistoryMessage(typeF_Msg, username, isMainHistory)
                }
                sendUserWiseFetchCommand(typeG_Msg)
                var allNames = "[ "
                for (message in typeG_Msg) {
                    if (message.groupID > 0) {
                        allNames += "${message.groupID} "
                    }
                    if (message.groupID <= 0) {
                        allNames += (if (message.sender == username) message.rcvr else message.sender) + " "
                    }
                }
                for (message in typeF_Msg) {
                    if (message.groupID > 0) {
                        allNames += "${message.groupID} "
                    }
                    if (message.groupID <= 0) {
                        allNames += (if (message.sender == username) message.rcvr else message.sender) + " "
                    }
                }

                if (target == "-1") Log.i("IM_HISTORY",
                    "IMHistoryFetchTest Received Message With: $allNames ]")
                if (times > 1) {
                    Timber.i("devlog_history_fetch_wss count: %s", times)
                    Timber.i("devlog_history_fetch_wss total: $typeG_Total future total:$typeF_Total")
                    // Paging goes on only when the page reported typeG messages; typeF times are
                    // not considered.
                    if (typeG_Total > 0) {
                        var lastTime = Long.MAX_VALUE
                        for ((_, _, _, _, _, _, _, _, _, _, time) in typeG_Msg) {
                            if (time < lastTime) {
                                lastTime = time
                            }
                        }
                        // Only the overall list fetch moves the shared oldest-thread marker back.
                        if (target == "-1") {
                            if (lastTime < UserDataManager.oldestMessageThreadTime) {
                                Log.i("IM_HISTORY",
                                    "IMHistoryFetchTest Thread fetch last time : $lastTime")
                                UserDataManager.oldestMessageThreadTime = lastTime
                            }
                        }
                        // Stops when the page brought no time other than the requested one, so the
                        // chain does not reissue an identical request.
                        if (timeStamp != lastTime) {
                            Timber.i("devlog_history_fetch_wss time: %s", lastTime)
                            fetchHistoryFromForTimes(lastTime, times - 1)
                        }
                    }
                }
            }
        })
    }

    /**
     * For the overall list ("-1"), each message triggers one fetchUserWise call: the group id and
     * true for groupID above 0, or the other party and false otherwise. There is no
     * de-duplication, so a thread with several messages is requested several times. For any other
     * target the list only matters when empty, which reports onEmptyResponseFound.
     */
    fun sendUserWiseFetchCommand(historyMessages: List<HistoryMessage>) {
        if (target == "-1") {
            for (message in historyMessages) {
                if (message.groupID > 0) {
                    userWiseFetchCommandListener.fetchUserWise(message.groupID.toString(), true)
                } else {
                    val target = if (message.sender == username) message.rcvr else message.sender
                    // sender or rcvr may be null; such messages trigger no fetch.
                    if (target != null)
                        userWiseFetchCommandListener.fetchUserWise(target, false)
                }
            }
        } else if (historyMessages.isEmpty()) {
            userWiseFetchCommandListener.onEmptyResponseFound()
        }
    }

    /**
     * Pages backwards from endTime towards startTime, storing each page; the next endTime is the
     * oldest typeG message time of the current page.
     */
    fun fetchHistoryForRange(endTime: Long, startTime: Long) {
        val toUser: String = if (isGroup) "-1" else target
        val groupId: String = if (isGroup) target else "-1"
        IMHistoryApi.INSTANCE.fetchIMHistory(endTime, toUser, groupId, object : ResponseListener {
            override fun onFailed(error: String?) {
                Log.i("IM_HISTORY", "IMHistoryFetch Response Failed: $error")
            }

            override fun onSuccess(resp: String) {
                Timber.i(": $startTime endTime: $endTime")
                val response: HistoryResponse = gson.fromJson(resp, HistoryResponse::class.java)
                val (_, typeF_Total, typeG_Total, typeF_Msg, typeG_Msg, toUser, groupId) = response
                Timber.i("hfw toUser: $toUser groupID: $groupId")
                if (toUser == "-1" && groupId == -1) {
                    isMainHistory = true
                }
                // Stays Long.MAX_VALUE when typeG_Total is 0, which ends the paging below.
                var lastTime = Long.MAX_VALUE
                if (typeG_Total > 0) {
                    for ((_, _, _, _, _, _, _, _, _, _, time) in typeG_Msg) {
                        if (time < lastTime) {
                            lastTime = time
                        }
                    }
                    IMHistoryResponseHandler.historyHandler
                        ?.addHistoryMessage(typeG_Msg, username, isMainHistory)
                }
                // Per-thread fetches are driven by the typeG list only, before typeF messages are
                // stored.
                sendUserWiseFetchCommand(typeG_Msg)
                if (typeF_Total > 0) {
                    IMHistoryResponseHandler.historyHandler
                        ?.addHistoryMessage(typeF_Msg, username, isMainHistory)
                }
                // Paging continues while the page's oldest message is not older than startTime and
                // the page held typeG messages. For example, with startTime 500, a page whose oldest
                // message is at 700 leads to a request from 700, and a page reaching 400 stops.
                if (lastTime != Long.MAX_VALUE && lastTime >= startTime && (typeG_Total > 0 || typeF_Total > 0)) {
                    fetchHistoryForRange(lastTime, startTime)
                }
            }
        })
    }
}
