package com.elvalio.api.fileApi

/** Cancels the ongoing call of this request. */
public suspend fun ApiRequestBuilder.cancel()
{
    // Cancellation acts on the call tied to this builder through requireCall.
    val call = requireCall()
    call.cancel()
}
