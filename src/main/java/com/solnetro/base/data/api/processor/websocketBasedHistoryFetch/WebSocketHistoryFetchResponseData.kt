/*
 * Pairs a history-fetch outcome flag with its response text.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

data class WebSocketHistoryFetchResponseData (val isSuccessful: Boolean,
                                              val response: String)
