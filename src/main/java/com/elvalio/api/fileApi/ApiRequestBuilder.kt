package com.elvalio.api.fileApi

import com.google.gson.JsonElement
import okhttp3.Call

/**
 * One request of the file API as it is put together: the query parameters that execute joins
 * into its query string, and the HTTP call it was sent with, which cancel cancels.
 */
class ApiRequestBuilder {
    var queryParams: Map<String, JsonElement>? = null
    var call: Call? = null

    /** The call this request was sent with; asking before it is sent is an error. */
    fun requireCall(): Call = checkNotNull(call) { "The request has not been sent yet" }
}
