package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model

/**
 * One message of a history fetch response ("msg" and "futureMsg" entries). The order of the
 * properties is the order IMHistoryResponseHandler destructures them in; time is the message time
 * the fetchers page by. groupID is above zero for a group message; sender and rcvr name the two
 * parties of a one-to-one message.
 */
data class HistoryMessage(
    var callId: String = "",
    var msgtype: Int = 0,
    var serverTime: Long = 0,
    var clientTime: Long = 0,
    var version: Int = 0,
    var groupID: Long = -1,
    var imdnId: String = "",
    var message: String = "",
    var sender: String = "",
    var rcvr: String = "",
    var time: Long = 0,
    var itelInfo: String? = null,
    var status: Int = 0,
    var repeat: Int = 0,
    var ttl: Int = 0
)
