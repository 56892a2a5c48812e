/*
 * Holds the fields of one history-fetch request, with timeStamp matching its reply.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

data class WebSocketHistoryFetchRequestData(
        val toTimeStamp: Long,
        val groupId: String,
        val number: String,
        val timeStamp: Long
)
