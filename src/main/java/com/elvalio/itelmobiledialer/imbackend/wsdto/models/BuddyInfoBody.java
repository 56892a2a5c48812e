package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

/**
 * One user's info as the IM server sends it in buddy notifications and buddy fetch answers:
 * user id, caller id, online status (0 offline), availability text, last registration time and
 * the hash of the profile picture.
 */
public final class BuddyInfoBody {
    @SerializedName("userId")
    private String userId;
    @SerializedName("callerId")
    private String callerId;
    @SerializedName("status")
    private int status;
    @SerializedName("availability")
    private String availability;
    @SerializedName("lastRegisteredTime")
    private Long lastRegisteredTime;
    @SerializedName("pHash")
    private String pHash;

    public String getUserId() {
        return userId;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public int getStatus() {
        return status;
    }

    public String getAvailability() {
        return availability;
    }

    public Long getLastRegisteredTime() {
        return lastRegisteredTime;
    }

    public String getPHash() {
        return pHash;
    }
}
