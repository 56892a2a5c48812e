/*
 * Immutable request parameters; timeStamp, groupId and number together form the response key.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

data class WebSocketHistoryFetchRequestData(
    val toTimeStamp: Long,
    val groupId: String,
    val number: String,
    val timeStamp: Long
)
