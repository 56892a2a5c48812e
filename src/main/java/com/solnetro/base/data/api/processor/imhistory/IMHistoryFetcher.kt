/*
 * Pages backwards through message history for one conversation, or for all conversations when
 * target is "-1", and passes each decoded page to the handler from
 * IMHistoryResponseHandler.getHistoryHandler(). Every fetch calls IMHistoryApi.fetchIMHistory with
 * a last_record_time cursor, then Gson parses the reply into a msg list, a futureMsg list and
 * their totals. The range and repeated variants call themselves again with the cursor moved to the
 * oldest msg time of the page. fetchHistoryForNewThread keeps its cursor in PreferenceDataManager
 * and moves it back, and it reports progress through MessageNewThreadFetchListener. After a page
 * is handled, sendUserWiseFetchCommand either asks for a fetch per conversation or reports an
 * empty page.
 */
package com.solnetro.base.data.api.processor.imhistory

import callback.ApiCallback
import com.google.gson.Gson
import com.solnetro.base.data.api.processor.HistoryMessage
import com.solnetro.base.data.api.processor.HistoryResponse
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * isGroup decides which request field carries target; the other field is sent as "-1". A target of
 * "-1" switches sendUserWiseFetchCommand and the test logging into all-conversations mode.
 */
class IMHistoryFetcher(
    private val username: String,
    private val target: String,
    private val isGroup: Boolean,
    private val userWiseFetchCommandListener: IMHistoryFetchUserWiseFetchCommandListener
) {

    /**
     * Shared by every callback, with no custom adapters, so the JSON field names must match
     * HistoryResponse and HistoryMessage.
     */
    private val gson: Gson = Gson()

    /**
     * Searches older history for conversations that MessageRepo does not know yet. It keeps
     * requesting older pages until a page brings a new conversation, the server returns nothing,
     * or the stored oldest time stops moving.
     */
    fun fetchHistoryForNewThread(messageNewThreadFetchListener: MessageNewThreadFetchListener) {

        // The cursor is the stored oldest thread time minus one, so a stored value of 5000 sends
        // 4999.
        IMHistoryApi.fetchIMHistory(
            username = username,
            last_record_time = (PreferenceDataManager.getOldestMessageThreadTime() - 1),
            user = if (isGroup) "-1" else target,
            group_id = if (isGroup) target else "-1",
            object : ApiCallback {
                override fun onSuccess(response: String) {
                    // Records whether this page moved the stored oldest time back. That decides
                    // below between fetching again and finishing.
                    val isOldMessageThreadTimeUpdated = Ref.BooleanRef()
                    isOldMessageThreadTimeUpdated.element = false
                    // The response is processed off the UI thread
                    Executor.ex {
                        // Used only for the log line that follows.
                        val oldestTime = PreferenceDataManager.getOldestMessageThreadTime() - 1

                        Timber.d("IMHistoryFetchTest : Target  : ${-1} Time: ${oldestTime}")
                        Timber.d("IMHistoryFetchTest Response: $response")

                        val data = gson.fromJson(response, HistoryResponse::class.java)

                        val futureTotal = data.futureTotal
                        val total = data.total
                        val futureMsg = data.futureMsg
                        val messages = data.msg

                        val newMessages = ArrayList<HistoryMessage>()

                        // Builds a debug list of conversation ids: the group id for group
                        // messages, otherwise whichever of sender and rcvr is not the logged-in
                        // user.
                        var nums = "[ "
                        messages.forEach {
                            if (it.groupID > 0) nums += "${it.groupID} "
                            if (it.groupID <= 0) nums += "${if (it.sender == PreferenceDataManager.getUserName()) it.rcvr else it.sender} "
                        }

                        futureMsg.forEach {
                            if (it.groupID > 0) nums += "${it.groupID} "
                            if (it.groupID <= 0) nums += "${if (it.sender == PreferenceDataManager.getUserName()) it.rcvr else it.sender} "
                        }

                        Timber.d("IMHistoryFetchTest Received Message With: $nums ]")


                        // A message is kept only when its conversation has nothing in MessageRepo
                        // yet. This loop only reads the repo and never writes to it, so several
                        // messages of the same unknown conversation are all kept.
                        messages.forEach {
                            if (it.groupID > 0) { //This is group
                                val isMessageAlreadyTaken =
                                    MessageRepo.get()
                                        .isMessageExistsForGroup(it.groupID.toString())
                                if (!isMessageAlreadyTaken) {
                                    newMessages.add(it)
                                }
                            }
                            if (it.groupID <= 0) { // This is 1-1 thread
                                val otherNumber =
                                    if (it.sender == PreferenceDataManager.getUserName()) it.rcvr else it.sender
                                val isMessageAlreadyTaken =
                                    MessageRepo.get()
                                        .isMessageExistsForNumber(otherNumber)
                                if (!isMessageAlreadyTaken) {
                                    newMessages.add(it)
                                }
                            }
                        }

                        // Applies the same filter to futureMsg.
                        futureMsg.forEach {
                            if (it.groupID > 0) {
                                val isMessageAlreadyTaken =
                                    MessageRepo.get()
                                        .isMessageExistsForGroup(it.groupID.toString())
                                if (!isMessageAlreadyTaken) {
                                    newMessages.add(it)
                                }
                            }
                            if (it.groupID <= 0) {
                                val otherNumber =
                                    if (it.sender == PreferenceDataManager.getUserName()) it.rcvr else it.sender
                                val isMessageAlreadyTaken =
                                    MessageRepo.get()
                                        .isMessageExistsForNumber(otherNumber)
                                if (!isMessageAlreadyTaken) {
                                    newMessages.add(it)
                                }
                            }
                        }


                        // With no registered handler the new messages are not stored, but the
                        // user-wise command below still runs.
                        if (newMessages.size > 0) {
                            IMHistoryResponseHandler.getHistoryHandler()
                                ?.addHistoryMessage(newMessages)
                        }
                        // Only new-conversation messages are passed, so in all-conversations mode
                        // fetches are requested only for conversations found by this page.
                        sendUserWiseFetchCommand(newMessages)

                        // An empty page means there is no older history. The end is recorded, both
                        // callbacks fire, and no further request is made.
                        if (messages.size + futureMsg.size == 0) {
                            PreferenceDataManager.setOldestThreadFetched()
                            messageNewThreadFetchListener.onNewThreadFound()
                            messageNewThreadFetchListener.messageFetchComplete()
                            return@ex
                        }

                        Timber.d("fetchHistoryForNewThread : ${newMessages.size} ${total + futureTotal}")

                        // This is the minimum time across both lists. The check above ensures at
                        // least one message, so lastTime holds a real time.
                        var lastTime = Long.MAX_VALUE
                        messages.forEach {
                            val time = it.time
                            if (time < lastTime) {
                                lastTime = time
                            }
                        }

                        futureMsg.forEach {
                            val time = it.time
                            if (time < lastTime) {
                                lastTime = time
                            }
                        }

                        // The stored time only moves backwards. Example: stored 5000 and page
                        // minimum 4200 store 4200 and set the flag.
                        if (lastTime < PreferenceDataManager.getOldestMessageThreadTime()) {
                            isOldMessageThreadTimeUpdated.element = true
                            Timber.d("IMHistoryFetchTest Thread fetch last time : $lastTime")
                            PreferenceDataManager.setOldestMessageThreadTime(lastTime)
                        }

                        // If the page only held known conversations but the cursor moved, the next
                        // older page is requested through Gui.get().run with the new stored time.
                        if (newMessages.size == 0 && total + futureTotal > 0 && isOldMessageThreadTimeUpdated.element) {
                            Gui.get().run(Runnable {
                                fetchHistoryForNewThread(messageNewThreadFetchListener)
                            })
                        } else if (isOldMessageThreadTimeUpdated.element) {
                            messageNewThreadFetchListener.onNewThreadFound()
                            messageNewThreadFetchListener.messageFetchComplete()
                        } else {
                            messageNewThreadFetchListener.messageFetchComplete()
                        }
                    }
                }

                // Both failure overloads end the search with messageFetchFailed, and no retry is
                // made.
                override fun onFailed(exception: Exception?, message: String?) {
                    messageNewThreadFetchListener.messageFetchFailed()
                }

                override fun onFailed(errorMessage: String?) {
                    Timber.d("IMHistoryFetch Response Failed: $errorMessage")
                    messageNewThreadFetchListener.messageFetchFailed()
                    return
                }
            })
    }

    /**
     * Walks backwards from endTime, using each page's oldest msg time as the next endTime, until
     * that time falls below startTime. Example: (9000, 5000) with minimum 7000 calls (7000, 5000);
     * a next minimum of 4800 stops.
     */
    fun fetchHistoryForRange(endTime: Long, startTime: Long) {
        IMHistoryApi.fetchIMHistory(
            username = username,
            last_record_time = endTime,
            user = if (isGroup) "-1" else target,
            group_id = if (isGroup) target else "-1",
            object : ApiCallback {
                override fun onSuccess(response: String) {
                    Timber.d("IMHistoryFetch Response: $response")

                    val data = gson.fromJson(response, HistoryResponse::class.java)

                    val futureTotal = data.futureTotal
                    val total = data.total
                    val futureMsg = data.futureMsg
                    val messages = data.msg

                    var lastTime = Long.MAX_VALUE
                    // Only msg feeds the cursor; futureMsg is stored but never moves it.
                    if (total > 0) {
                        messages.forEach {
                            val time = it.time
                            if (time < lastTime) {
                                lastTime = time
                            }
                        }

                        IMHistoryResponseHandler.getHistoryHandler()?.addHistoryMessage(
                            messages
                        )
                    }

                    // Runs even when total is zero, so an empty page in single-target mode still
                    // triggers onEmptyResponseFound.
                    sendUserWiseFetchCommand(messages)

                    if (futureTotal > 0) {
                        IMHistoryResponseHandler.getHistoryHandler()?.addHistoryMessage(futureMsg)
                    }

                    // If total is not positive, lastTime stays Long.MAX_VALUE and the walk ends.
                    if (lastTime != Long.MAX_VALUE && lastTime >= startTime) {
                        fetchHistoryForRange(lastTime, startTime)
                    }
                }

                // Failures end the walk without notifying anyone, and this overload also skips
                // logging.
                override fun onFailed(exception: Exception?, message: String?) {}

                override fun onFailed(errorMessage: String?) {
                    Timber.d("IMHistoryFetch Response Failed: $errorMessage")
                    return
                }
            })
    }

    /**
     * Requests one page from time, stores both lists, and does not follow up.
     */
    fun fetchHistoryFrom(time: Long) {
        IMHistoryApi.fetchIMHistory(
            username = username,
            last_record_time = time,
            user = if (isGroup) "-1" else target,
            group_id = if (isGroup) target else "-1",
            object : ApiCallback {
                override fun onSuccess(response: String) {
                    Timber.d("IMHistoryFetch Response: $response")

                    val data = gson.fromJson(response, HistoryResponse::class.java)

                    val futureTotal = data.futureTotal
                    val total = data.total
                    val futureMsg = data.futureMsg
                    val messages = data.msg

                    if (total > 0) {
                        IMHistoryResponseHandler.getHistoryHandler()?.addHistoryMessage(
                            messages
                        )
                    }

                    if (futureTotal > 0) {
                        IMHistoryResponseHandler.getHistoryHandler()?.addHistoryMessage(futureMsg)
                    }

                    sendUserWiseFetchCommand(messages)
                }

                override fun onFailed(exception: Exception?, message: String?) {}

                override fun onFailed(errorMessage: String?) {
                    Timber.d("IMHistoryFetch Error: $errorMessage")
                    return
                }
            })
    }

    /**
     * Requests at most `times` pages, moving backwards from time; times = 3 allows up to three
     * requests.
     */
    fun fetchHistoryFromForTimes(time: Long, times: Int) {
        IMHistoryApi.fetchIMHistory(
            username = username,
            last_record_time = time,
            user = if (isGroup) "-1" else target,
            group_id = if (isGroup) target else "-1",
            object : ApiCallback {
                override fun onSuccess(response: String) {
                    var nums = "[ "
                    // Test logging runs only in all-conversations mode.
                    if (target == "-1") {
                        Timber.d("IMHistoryFetchTest : Target  : $target Time: $time")
                        Timber.d("IMHistoryFetchTest Response: $response")
                    }

                    val data = gson.fromJson(response, HistoryResponse::class.java)

                    val futureTotal = data.futureTotal
                    val total = data.total
                    val futureMsg = data.futureMsg
                    val messages = data.msg

                    if (total > 0) {
                        IMHistoryResponseHandler.getHistoryHandler()?.addHistoryMessage(
                            messages
                        )
                    }

                    if (futureTotal > 0) {
                        IMHistoryResponseHandler.getHistoryHandler()?.addHistoryMessage(futureMsg)
                    }

                    sendUserWiseFetchCommand(messages)

                    messages.forEach {
                        if (it.groupID > 0) nums += "${it.groupID} "
                        if (it.groupID <= 0) nums += "${if (it.sender == PreferenceDataManager.getUserName()) it.rcvr else it.sender} "
                    }

                    futureMsg.forEach {
                        if (it.groupID > 0) nums += "${it.groupID} "
                        if (it.groupID <= 0) nums += "${if (it.sender == PreferenceDataManager.getUserName()) it.rcvr else it.sender} "
                    }

                    if (target == "-1") {
                        Timber.d("IMHistoryFetchTest Received Message With: $nums ]")
                    }

                    // Another page is considered only while requests remain and this page had msg
                    // entries.
                    if (times > 1 && total > 0) {
                        var lastTime = Long.MAX_VALUE
                        messages.forEach {
                            val time = it.time
                            if (time < lastTime) {
                                lastTime = time
                            }
                        }

                        // In all-conversations mode the shared oldest thread time also moves back,
                        // following the same rule as fetchHistoryForNewThread.
                        if (target == "-1" && lastTime < PreferenceDataManager.getOldestMessageThreadTime()) {
                            Timber.d("IMHistoryFetchTest Thread fetch last time : $lastTime")
                            PreferenceDataManager.setOldestMessageThreadTime(lastTime)
                        }

                        // If the oldest time equals the request time, for example 6000 and 6000,
                        // the same page would return again, so the recursion stops.
                        if (time != lastTime) {
                            fetchHistoryFromForTimes(lastTime, times - 1)
                        }
                    }

                }

                // Failures stop the repetition silently.
                override fun onFailed(exception: Exception?, message: String?) {}

                override fun onFailed(errorMessage: String?) {
                    Timber.d("IMHistoryFetch Response Failed: $errorMessage")
                    return
                }
            })
    }

    /**
     * In all-conversations mode there is one fetchUserWise call per message, so a conversation
     * seen twice is requested twice. The own side is matched against the constructor's username
     * here, not PreferenceDataManager.getUserName().
     */
    fun sendUserWiseFetchCommand(messages: List<HistoryMessage>) {
        if (target == "-1") {
            messages.forEach {
                if (it.groupID > 0) {
                    userWiseFetchCommandListener.fetchUserWise(it.groupID.toString(), true)
                } else {
                    val otherNumber =
                        if (it.sender == username) it.rcvr else it.sender
                    // A null counterpart is skipped.
                    otherNumber?.let { it1 ->
                        userWiseFetchCommandListener.fetchUserWise(
                            it1,
                            false
                        )
                    }
                }
            }
        } else {
            // For a single target only an empty list is signalled; a non-empty one needs no action
            // here.
            if (messages.isEmpty()) {
                userWiseFetchCommandListener.onEmptyResponseFound()
            }
        }
    }

}
