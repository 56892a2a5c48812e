package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

/**
 * The content of a message received over the IM web socket: its text and its info string (the
 * message parameters joined by ";", e.g. "e2e=1;multicast=1", as history entries carry them),
 * and the seconds after which it burns (0 for never).
 */
public class WSMessageBody {
    private String message;
    private String itelInfo;
    private int ttl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getItelInfo() {
        return itelInfo == null ? "" : itelInfo;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
