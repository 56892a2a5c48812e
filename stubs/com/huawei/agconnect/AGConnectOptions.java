/*
 * Stand-in for com.huawei.agconnect.AGConnectOptions of Huawei AGConnect core, which Maven Central
 * does not serve: the app's AGConnect settings, read by path such as "client/app_id".
 */
package com.huawei.agconnect;

public interface AGConnectOptions {

    /** The setting at path ("client/app_id"), or null when it is not set. */
    String getString(String path);
}
