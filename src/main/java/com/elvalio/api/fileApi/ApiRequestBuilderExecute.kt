package com.elvalio.api.fileApi

/**
 * Joins the query parameters of the request into a query string.
 */
public suspend fun <T : Any> ApiRequestBuilder.execute(classType:Class<T>):String
{
    // Example: {a=1, b=x} gives "a=1&b=x"; null query params give "".
    val queryString = queryParams.orEmpty().entries.joinToString("&", transform = ::queryStringEntry)
    return queryString
}
