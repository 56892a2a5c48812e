package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the server for the group calls running now. Sent over the IM web socket by TaskDispatcher; its
 * fields come with the code that makes it, which no file of the app holds yet.
 */
public class FetchRunningGroupCallRequest extends WSBaseRequest {
    private final String type = "FETCH_RUNNING_GROUP_CALLS";
    private final String userName;

    public FetchRunningGroupCallRequest(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
