/*
 * Plain data holder whose public fields match, one for one, the columns that
 * CustomNotificationParamsDao reads and writes. Builder fills one instance through chained setters
 * and hands that same instance out from build. The builder has no setter for
 * isCustomNotificationEnable, so a built object keeps false there unless the field is assigned
 * after build.
 */
package com.solnetro.base.data.db.entities;

/**
 * The notification settings of one target (a chat number or group id, or "default" for the
 * fallback row): call and message tones, vibration modes, and the id of the message channel that
 * carries them. One row per target in the custom_notification_params table.
 */
public class CustomNotificationParam {
    public String target;
    public String callRingTone;
    public int callVibrationMode;
    public String messageRingTone;
    public int messageVibrationMode;
    public boolean popUpNotification;
    public String notificationChannelID;
    public boolean withGroupNotification;
    public boolean withCallSound;
    /**
     * Read on its own by CustomNotificationParamsDao.isCustomNotificationEnable, which returns
     * false when the target has no row.
     */
    public boolean isCustomNotificationEnable;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each builder owns one instance from the start, so setters called after build still
         * change the object it returned.
         */
        private final CustomNotificationParam param = new CustomNotificationParam();

        public Builder target(String target) {
            param.target = target;
            return this;
        }

        public Builder callRingTone(String callRingTone) {
            param.callRingTone = callRingTone;
            return this;
        }

        public Builder callVibrationMode(int callVibrationMode) {
            param.callVibrationMode = callVibrationMode;
            return this;
        }

        public Builder messageRingTone(String messageRingTone) {
            param.messageRingTone = messageRingTone;
            return this;
        }

        public Builder messageVibrationMode(int messageVibrationMode) {
            param.messageVibrationMode = messageVibrationMode;
            return this;
        }

        public Builder popUpNotification(boolean popUpNotification) {
            param.popUpNotification = popUpNotification;
            return this;
        }

        public Builder notificationChannelID(String notificationChannelID) {
            param.notificationChannelID = notificationChannelID;
            return this;
        }

        public Builder withGroupNotification(boolean withGroupNotification) {
            param.withGroupNotification = withGroupNotification;
            return this;
        }

        public Builder withCallSound(boolean withCallSound) {
            param.withCallSound = withCallSound;
            return this;
        }

        /**
         * Returns that instance without a copy; calling build twice gives the same object both
         * times.
         */
        public CustomNotificationParam build() {
            return param;
        }
    }
}
