/*
 * Stand-in for com.huawei.agconnect.auth.AGCAuthException of Huawei AGConnect auth, which Maven
 * Central does not serve: an AGConnect authentication failure with its error code.
 */
package com.huawei.agconnect.auth;

public class AGCAuthException extends Exception {
    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
