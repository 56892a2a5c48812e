package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model

import com.google.gson.annotations.SerializedName

/**
 * A history fetch response as WebSocketHistoryEventHock hands it on: status, the totals and
 * messages of both lists, and the user ("to") and group ("gid") the fetch was for; "-1" and -1
 * both mean the main history.
 */
data class HistoryResponse(
    @SerializedName("statusCode")
    var statusCode: Int = 0,

    @SerializedName("futureTotal")
    var futureTotal: Int = 0,

    @SerializedName("Total")
    var total: Int = 0,

    @SerializedName("futureMsg")
    var futureMsg: ArrayList<HistoryMessage> = arrayListOf(),

    @SerializedName("msg")
    var msg: ArrayList<HistoryMessage> = arrayListOf(),

    @SerializedName("to")
    var toUser: String = "-1",

    @SerializedName("gid")
    var groupId: Int = -1
)
