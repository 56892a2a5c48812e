package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Users;

import java.util.ArrayList;

/**
 * The server's answer to a subscribe or unsubscribe packet, matched to it by call id: status 200
 * with the app users among the numbers asked about (body.users), or 404 when none is.
 */
public class WSSubUnsubResponse {
    private String callId;
    private int status;
    private Body body;

    /** The users that the answer names. */
    public static class Body {
        private ArrayList<Users> users = new ArrayList<>();

        public ArrayList<Users> getUsers() {
            return users;
        }
    }

    public String getCallId() {
        return callId;
    }

    public int getStatus() {
        return status;
    }

    public Body getBody() {
        return body;
    }
}
