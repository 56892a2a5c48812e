package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySession;

import java.util.ArrayList;

/**
 * A pending delivery report from the IM server (the plain form of WsDeliveryPendingMessageE2E):
 * the subject, the user it goes to, and one session per message reported. The sessions handled
 * are acknowledged with a WsDeliveryPendingMessageToSend.
 */
public class WsDeliveryPendingMessage extends WSBaseRequest {
    private String toUser;
    private String subject;
    private ArrayList<DeliverySession> sessionList = new ArrayList<>();

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getSubject() {
        return subject;
    }

    public ArrayList<DeliverySession> getSessionList() {
        return sessionList;
    }
}
