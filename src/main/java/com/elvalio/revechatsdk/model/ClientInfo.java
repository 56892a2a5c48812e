/*
 * Holds process-wide client settings in a single enum constant: three feature flags for voice,
 * video and screen sharing, two integers for average queue time and package id, and two strings.
 * Every field is a plain unsynchronized getter/setter pair, so all callers share one mutable state
 * and read whatever was last set. Values stay false, 0 or null until something assigns them.
 */
package com.elvalio.revechatsdk.model;

public enum ClientInfo {

    /**
     * The only constant. The enum form gives one shared instance, created when the enum is first
     * used.
     */
    INSTANCE;

    private boolean isVoiceEnabled;
    private boolean isVideoEnabled;
    private boolean isScreenSharingEnabled;

    private int avgQueueTime;
    private int packageId;

    private String accountId;
    private String qMsg;

    public final String getAccountId() {
        return accountId;
    }

    public final int getAvgQueueTime() {
        return avgQueueTime;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final String getQMsg() {
        return qMsg;
    }

    public final boolean isScreenSharingEnabled() {
        return isScreenSharingEnabled;
    }

    public final boolean isVideoEnabled() {
        return isVideoEnabled;
    }

    public final boolean isVoiceEnabled() {
        return isVoiceEnabled;
    }

    public final void setAccountId(final String accountId) {
        this.accountId = accountId;
    }

    public final void setAvgQueueTime(final int avgQueueTime) {
        this.avgQueueTime = avgQueueTime;
    }

    public final void setPackageId(final int packageId) {
        this.packageId = packageId;
    }

    public final void setQMsg(final String qMsg) {
        this.qMsg = qMsg;
    }

    public final void setScreenSharingEnabled(final boolean screenSharingEnabled) {
        isScreenSharingEnabled = screenSharingEnabled;
    }

    public final void setVideoEnabled(final boolean videoEnabled) {
        isVideoEnabled = videoEnabled;
    }

    public final void setVoiceEnabled(final boolean voiceEnabled) {
        isVoiceEnabled = voiceEnabled;
    }
}
