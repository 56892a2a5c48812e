package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * The IM server's word that the end-to-end session with a user was renewed (new keys on that
 * user's side), and when.
 */
public class SessionUpdatedMessage {
    private String user;
    private long time;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
