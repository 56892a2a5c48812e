// Stand-in for com.huawei.hms.common.ApiException of Huawei HMS (not served by Maven Central); only the members the app's failure handlers call.
package com.huawei.hms.common;

/** A failed HMS call: the status code of the failure and its message. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
