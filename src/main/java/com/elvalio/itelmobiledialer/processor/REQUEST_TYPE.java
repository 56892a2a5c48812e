package com.elvalio.itelmobiledialer.processor;

/** The sign-up requests that SignUpPacketHandler.sendSignUpRequest sends to the signalling server. */
public enum REQUEST_TYPE {
    SIGNUP_REQUEST,
    SIGN_UP_BY_OTP_IN_CALL_REQUEST,
    SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST,
    SIGN_UP_BY_OTP_IN_WHATS_APP_REQUEST,
    REGISTRATION_VERIFICATION_REQUEST,
    VOICE_CALL_REQUEST,
    LOG_OUT_REQUEST
}
