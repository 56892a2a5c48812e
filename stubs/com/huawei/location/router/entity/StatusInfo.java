/*
 * Stand-in for com.huawei.location.router.entity.StatusInfo of the Huawei location kit, which Maven
 * Central does not serve: the status of a router call.
 */
package com.huawei.location.router.entity;

public class StatusInfo {
    private final int statusCode;
    private final int errorCode;
    private final String errorReason;

    public StatusInfo(int statusCode, int errorCode, String errorReason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }
}
