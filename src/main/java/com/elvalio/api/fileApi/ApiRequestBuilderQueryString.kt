/*
 * Formats one JSON map entry as a URL query-string pair, logging the name and value first.
 */
package com.elvalio.api.fileApi

import com.google.gson.JsonElement
import java.net.URLEncoder
import timber.log.Timber

internal fun queryStringEntry(pEntry:Map.Entry<String, JsonElement>):CharSequence
{
    val name = pEntry.key
    val element = pEntry.value
    Timber.d("QueryParameter: { name=$name; element=$element }")
    // Only the value is URL-encoded as UTF-8, so spaces become "+"; the name is inserted
    // unchanged.
    return "$name=${URLEncoder.encode(element.asString, "UTF-8")}"
}
