/*
 * Turns batches of fetched chat history into message parameters and hands them to the listener
 * held by WebSocketManager. A caller gets the lazily built singleton and calls addHistoryMessage,
 * which records the current username and queues processHistoryMessage on Executor. Each entry is
 * skipped, used to update a message already stored, or converted into a HistoryEntry. Entries
 * flagged end-to-end are decrypted, and each entry then goes to IMHistoryFetchingUtil to build
 * parameters. Results are split into one-to-one and group lists, and each list is delivered in one
 * listener call per batch.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import android.util.Log

import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryMessage

import java.util.concurrent.ArrayBlockingQueue

import app.messagelog.FileMessageParams

class IMHistoryResponseHandler private constructor() {

    private var username: String

    /**
     * The companion's lateinit historyFetchingUtil is assigned here, so it is set only after
     * historyHandler is first read, and reading it earlier throws.
     */
    init {
        username = ""
        historyFetchingUtil = IMHistoryFetchingUtil()
    }

    companion object {
        private val TAG = "IMHistoryResHandler"

        lateinit var historyFetchingUtil: IMHistoryFetchingUtil
        private val historyMessages = ArrayBlockingQueue<ArrayList<HistoryMessage>>(1000)

        // Singleton created on first access, double-checked under the class lock
        @Volatile
        var historyHandler: IMHistoryResponseHandler? = null
            get() {
                if (field == null) {
                    synchronized(IMHistoryResponseHandler::class.java) {
                        if (field == null) {
                            field = IMHistoryResponseHandler()
                        }
                    }
                }
                return field
            }
            private set

        /** Processes a batch on the calling thread, as the task that addHistoryMessage queues does. */
        @JvmStatic
        fun runAddHistoryMessage(handler: IMHistoryResponseHandler, historyMessages: ArrayList<HistoryMessage>, hasOfflineMessageArrivedBefore: Boolean) {
            handler.processHistoryMessage(historyMessages, hasOfflineMessageArrivedBefore)
        }
    }

    /**
     * Matches only when the whole name is digits and an underscore, then two, two and four digits
     * joined by hyphens, then three two-digit groups joined by colons. Any extra leading or
     * trailing text makes matches return false.
     */
    private fun isDeletedUser(username: String): Boolean {
        var regPattern = "[\\d]+_[\\d]{2}\\-[\\d]{2}\\-[\\d]{4}:[\\d]{2}:[\\d]{2}:[\\d]{2}"
        return Regex(regPattern).matches(username)
    }

    private fun processHistoryMessage(historyMessages: ArrayList<HistoryMessage>, hasOfflineMessageArrivedBefore: Boolean) {
        Log.i("IM_HISTORY", "HistoryFetchTest : before Processing " + historyMessages.size)
        var fileMessageParamsUser = ArrayList<FileMessageParams>()
        var fileMessageParamsGroup = ArrayList<FileMessageParams>()

        Log.i(TAG, "ProcessorThread: count: " + historyMessages.size)
        // Destructuring binds by component position, so these names follow HistoryMessage's
        // declared property order, not its property names.
        for ((callId, msgtype, serverTimeInLong, clientTimeInLong, version, groupId, imdnId, message, fromUser, toUser, timeInLong, itelInfo, status, repeat, ttl) in historyMessages) {
            // When offline messages have already arrived, the other party is the recipient for the
            // user's own messages and the sender otherwise. Entries that the listener says were
            // already taken from the main history are dropped.
            if (hasOfflineMessageArrivedBefore) {
                val friend = if (fromUser == username) toUser else fromUser
                val isInserted = WebSocketManager.imHistoryFetchListener!!.alreadyGotFromMainHistory(timeInLong, groupId, friend)
                if (isInserted) continue
            }

            // A message that is already stored only gets its delivery status refreshed, and an
            // edit count of -1 also marks it deleted. No new entry is built for it.
            var isMessageAlreadyInDb = WebSocketManager.imHistoryFetchListener!!.isMessageAlreadyInDb(callId)
            if (isMessageAlreadyInDb) {
                val deliveryStatus = getDeliveryStatus(status)
                WebSocketManager.imHistoryFetchListener!!.updateDeliveryStatus(callId, deliveryStatus)
                if (repeat == -1) {
                    WebSocketManager.imHistoryFetchListener!!.markAsDeleted(callId)
                }
                continue
            }

            // Exceptions are caught per entry, so a failing entry is printed and skipped while the
            // rest of the batch still goes through.
            try {
                val historyEntry = HistoryEntry()

                historyEntry.fromUser = fromUser
                historyEntry.toUser = toUser
                historyEntry.message = message
                historyEntry.timestamp = timeInLong
                historyEntry.status = status
                historyEntry.groupId = groupId.toString()
                historyEntry.callId = callId

                // itelInfo is searched with contains below, so null becomes an empty string.
                if (itelInfo == null) {
                    historyEntry.itelInfo = ""
                } else {
                    historyEntry.itelInfo = itelInfo
                }

                historyEntry.fromTag = clientTimeInLong

                // An entry involving a deleted user is skipped, and later entries are still
                // processed and handed on below.
                if (isDeletedUser(fromUser) || isDeletedUser(toUser)) {
                    continue
                }
                Log.i(TAG, "Handle e2e=1 : " + historyEntry.itelInfo.contains("e2e=1"))
                // Flagged end-to-end entries are skipped when their status is 4 or 5 or when the
                // current user sent them. Other flagged entries get their message replaced by
                // decrypted text, using the group path when groupId is positive.
                if (historyEntry.itelInfo.contains("e2e=1")) {
                    if (status == 4 || status == 5 || fromUser == username) {
                        Log.v(TAG, "status: " + status)
                        continue
                    }

                    if (groupId > 0) {
                        Log.v(TAG, "Decrypt group e2e message")
                        val decryptedMessage = WebSocketManager.imHistoryFetchListener!!.getDecryptedMessageForGroup(historyEntry.message, groupId.toString())
                        historyEntry.message = decryptedMessage
                    } else {
                        Log.v(TAG, "Decrypt single e2e message")
                        val decryptedMessage = WebSocketManager.imHistoryFetchListener!!.getDecryptedMessageForUser(historyEntry.message)
                        historyEntry.message = decryptedMessage
                    }
                }

                historyEntry.editCount = repeat

                // A future timestamp is kept only when the server time is ahead of the device
                // clock at processing time.
                if (serverTimeInLong > System.currentTimeMillis()) {
                    historyEntry.futureTimestamp = serverTimeInLong
                }
                historyEntry.burnAfterInSecond = ttl

                if (historyEntry.itelInfo.contains("multicast=1")) {
                    historyEntry.multiCast = 1
                }
                // A positive groupId sends the entry to the group list, and zero or a negative
                // value sends it to the one-to-one list. A null result from the util adds nothing.
                if (groupId > 0) {
                    val fileMessageParams = historyFetchingUtil.getGroupMessageEntry(historyEntry, username)
                    if (fileMessageParams != null) {
                        fileMessageParamsGroup.add(fileMessageParams)
                    }
                } else {
                    val fileMessageParams = historyFetchingUtil.getMessageEntry(historyEntry, username)
                    if (fileMessageParams != null) {
                        fileMessageParamsUser.add(fileMessageParams)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.d("IM_HISTORY", "HistoryFetchTest : After Processing " + fileMessageParamsUser.size + " " + fileMessageParamsGroup.size)
        // Both lists are delivered even when empty, once per batch, after every entry has been
        // handled.
        WebSocketManager.imHistoryFetchListener!!.CreateHistoryFetchMessageForUser(fileMessageParamsUser)
        WebSocketManager.imHistoryFetchListener!!.CreateHistoryFetchMessageForGroup(fileMessageParamsGroup)
    }

    fun addHistoryMessage(messages: ArrayList<HistoryMessage>, username: String, hasOfflineMessageArrivedBefire: Boolean) {
        // The queued task reads the username field when it runs, so it sees the value stored by
        // the latest call.
        this.username = username
        Log.i(TAG, "addHistoryMessage: count: " + messages.size)
        Executor.ex { processHistoryMessage(messages, hasOfflineMessageArrivedBefire) }
    }


    /**
     * Maps a history status code to the delivery status stored for an existing message. Codes 1
     * and 2 share one value, as do 4 and 5, and any unlisted code gives 0.
     */
    private fun getDeliveryStatus(status: Int): Short {
        return when (status) {
            0 -> 100.toShort()
            1 -> 200.toShort()
            2 -> 200.toShort()
            4 -> 3210.toShort()
            5 -> 3210.toShort()
            9 -> 4137.toShort()
            3 -> 404.toShort()
            7 -> 7347.toShort()
            6 -> 2.toShort()
            else -> 0.toShort()
        }
    }
}
