package com.elvalio.itelmobiledialer.service;

/** What the dialer service is told by message code that runs outside it. */
public interface DialerServiceCallback {
    /** The message with this call id could not be sent. */
    void onMessageFailed(String callId);
}
