package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.util.ArrayList;

/**
 * The acknowledgement of a pending delivery report: the report's subject and the ids of the
 * sessions handled, sent with no recipient (to the server).
 */
public class WsDeliveryPendingMessageToSend extends WSBaseRequest {
    private String toUser;
    private String subject;
    private ArrayList<String> sessionList = new ArrayList<>();

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ArrayList<String> getSessionList() {
        return sessionList;
    }

    public void setSessionList(ArrayList<String> sessionList) {
        this.sessionList = sessionList;
    }
}
