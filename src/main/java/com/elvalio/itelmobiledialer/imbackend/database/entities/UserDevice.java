/*
 * Plain data record for one device of a user: its numeric device id, identity public key, a
 * description and when it was last verified.
 */
package com.elvalio.itelmobiledialer.imbackend.database.entities;

public class UserDevice {

    public String userId;
    public long userDeviceID;
    public String userIdentityPublicKey;
    public String deviceDescription;
    /**
     * Stays 0 until a caller sets a verification time on this object.
     */
    public long lastVerified = 0;

    @Override
    public String toString() {
        return "UserDevice{" +
                "\nuserId='" + userId + '\'' +
                ",\n userDeviceID=" + userDeviceID +
                ",\n userIdentityPublicKey='" + userIdentityPublicKey +'\'' +
                ",\n deviceDescription='" + deviceDescription + '\'' +
                ",\n lastVerified='" + lastVerified + '\'' +
                '}';
    }
}
