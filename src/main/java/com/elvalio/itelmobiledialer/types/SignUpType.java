package com.elvalio.itelmobiledialer.types;

/**
 * How a number is verified at sign-up: the part before ___ names the verifier, the part after it
 * what the user enters.
 */
public enum SignUpType {
    FIREBASE___NUMBER, HUAWEI___NUMBER, ITEL_OTP_HUAWEI___NUMBER, ITEL_OTP_IN_MESSAGE___NUMBER
}
