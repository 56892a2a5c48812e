package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

/**
 * One app user named in a subscribe answer: the number asked about, the user id it is known
 * under (from; may be empty) and the hash of the user's profile picture.
 */
public class Users {
    private String from;
    private String number;
    private String pHash;

    public String getFrom() {
        return from;
    }

    public String getNumber() {
        return number;
    }

    public String getPHash() {
        return pHash;
    }
}
