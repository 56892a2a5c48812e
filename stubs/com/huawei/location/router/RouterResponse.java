/*
 * Stand-in for com.huawei.location.router.RouterResponse of the Huawei location kit, which Maven
 * Central does not serve: the JSON body of a router call and its status.
 */
package com.huawei.location.router;

import com.huawei.location.router.entity.StatusInfo;

public class RouterResponse {
    private final String body;
    private final StatusInfo statusInfo;

    public RouterResponse(String body, StatusInfo statusInfo) {
        this.body = body;
        this.statusInfo = statusInfo;
    }
}
