/*
 * Plain data record for one messaging session: session and receiver ids, a device id, a
 * registration id, and two flags for whether a message has been received or sent yet.
 */
package com.elvalio.itelmobiledialer.imbackend.database.entities;

public class SessionEntity {

    public String sessionId;
    public String receiverId;

    public int deviceId;

    public String registrationId;

    /**
     * Boxed Booleans, so each flag is null until a caller assigns it.
     */
    public Boolean hasReceived_msg_yet, hasSent_msg_yet;

    @Override
    public String toString() {
        return "SessionEntity{" +
                "sessionId='" + sessionId +
                "\n, receiverId='" + receiverId +
                "\n, deviceId=" + deviceId +
                ", hasReceived_msg_yet=" + hasReceived_msg_yet +
                ", hasSent_msg_yet=" + hasSent_msg_yet +
                ", registrationId='" + registrationId +
                '\n' + '}';
    }
}
