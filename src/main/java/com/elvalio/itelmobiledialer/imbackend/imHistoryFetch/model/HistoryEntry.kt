package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model

/**
 * A history message on its way to a stored message: the parties, text, times and state that
 * IMHistoryResponseHandler takes from the response and IMHistoryFetchingUtil turns into message
 * params. groupId is empty for a one-to-one message.
 */
class HistoryEntry {
    var fromUser: String = ""
    var toUser: String = ""
    var message: String = ""
    var timestamp: Long = 0
    var futureTimestamp: Long = 0
    var status: Int = 0
    var groupId: String = ""
    var callId: String = ""
    var itelInfo: String = ""
    var fromTag: Long = 0
    var editCount: Int = 0
    var burnAfterInSecond: Int = 0
    var multiCast: Int = 0
    var multipart: Int = 0
    var filePath: String? = null
    var isReadyForView: Boolean = true
    var showOriginalTimeStamp: Boolean = false

    /** The multicast flag as the message params take it: 1 for a multicast message. */
    val isMultiCast: Int
        get() = multiCast

    override fun toString(): String {
        return "HistoryEntry(callId=$callId, fromUser=$fromUser, toUser=$toUser, groupId=$groupId, " +
            "timestamp=$timestamp, status=$status, itelInfo=$itelInfo)"
    }
}
