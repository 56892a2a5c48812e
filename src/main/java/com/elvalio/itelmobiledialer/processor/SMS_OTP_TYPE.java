package com.elvalio.itelmobiledialer.processor;

/**
 * How the server is asked to deliver the one-time code; the value is sent in the sign-up request
 * (attribute 301) and tells the server which channel to use.
 */
public enum SMS_OTP_TYPE {
    SEND_SMS_BY_SMS_GATEWAY("1"),
    SEND_SMS_BY_SMS_HUAWEI("2"),
    SEND_SMS_BY_SMS_WHATSAPP("3");

    private final String value;

    SMS_OTP_TYPE(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
