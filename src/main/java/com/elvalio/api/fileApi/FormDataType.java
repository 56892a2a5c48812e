package com.elvalio.api.fileApi;

/**
 * Where a request's parameters go: BODY_FORM_DATA sends them as a url-encoded form body, URL_PARAM
 * appends them to the URL as a query string.
 */
public enum FormDataType {
    BODY_FORM_DATA,
    URL_PARAM
}
