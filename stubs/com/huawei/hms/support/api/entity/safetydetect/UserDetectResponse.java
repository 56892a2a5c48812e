// Stand-in for the HMS SafetyDetect user-detection result (Huawei HMS is not served by Maven Central); only the member the sign-up check reads.
package com.huawei.hms.support.api.entity.safetydetect;

/** The result of a user detection (captcha): the response token, empty when the user was not verified. */
public class UserDetectResponse {
    private final String responseToken;

    public UserDetectResponse(String responseToken) {
        this.responseToken = responseToken == null ? "" : responseToken;
    }

    public String getResponseToken() {
        return responseToken;
    }
}
