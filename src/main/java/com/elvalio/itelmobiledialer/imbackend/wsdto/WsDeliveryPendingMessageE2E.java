package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The end-to-end form of a pending delivery report: the subject ("delivered" or "seen"), the
 * user it goes to, and one session per message reported. Received from the server, and sent
 * back (with no recipient) to acknowledge the sessions handled.
 */
public class WsDeliveryPendingMessageE2E extends WSBaseRequest {
    private String toUser;
    private String subject;
    private ArrayList<Session> sessionList = new ArrayList<>();

    /** One message of the report: its id, the receiver, and when it was delivered and seen (ms, 0 if not). */
    public static class Session implements Serializable {
        private String messageid;
        private String receiver;
        private long deliveryTime;
        private long seenTime;

        public String getMessageid() {
            return messageid;
        }

        public String getReceiver() {
            return receiver;
        }

        public long getDeliveryTime() {
            return deliveryTime;
        }

        public long getSeenTime() {
            return seenTime;
        }
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ArrayList<Session> getSessionList() {
        return sessionList;
    }

    public void setSessionList(ArrayList<Session> sessionList) {
        this.sessionList = sessionList;
    }
}
