// Stand-in for HMS SafetyDetectStatusCodes (Huawei HMS is not served by Maven Central); only the member the sign-up check calls.
package com.huawei.hms.support.api.safetydetect;

/** Names of SafetyDetect status codes, for logs. */
public final class SafetyDetectStatusCodes {
    private SafetyDetectStatusCodes() {
    }

    /** The name of a status code; the number itself for codes without one. */
    public static String getStatusCodeString(int statusCode) {
        return "SafetyDetect status " + statusCode;
    }
}
