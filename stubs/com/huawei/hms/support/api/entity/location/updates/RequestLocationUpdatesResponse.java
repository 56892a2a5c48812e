/*
 * Stand-in for com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
 * of Huawei HMS location, which Maven Central does not serve: the (empty) answer to a request for
 * location updates, sent as JSON.
 */
package com.huawei.hms.support.api.entity.location.updates;

public class RequestLocationUpdatesResponse {
}
