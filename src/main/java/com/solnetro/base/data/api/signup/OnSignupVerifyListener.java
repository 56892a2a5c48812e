package com.solnetro.base.data.api.signup;

/**
 * Told how the server answered a number check made with a phone verifier's result (a Firebase uid
 * or a Huawei access token): verified, with the number and that token, or failed, with why.
 */
public interface OnSignupVerifyListener {
    void onVerified(String phoneNumber, String token);

    void onVerifyFailed(Exception e);
}
