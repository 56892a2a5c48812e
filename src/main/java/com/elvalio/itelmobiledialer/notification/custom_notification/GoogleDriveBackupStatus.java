/*
 * States of a Google Drive backup: in progress, succeeded or failed.
 */
package com.elvalio.itelmobiledialer.notification.custom_notification;

public enum GoogleDriveBackupStatus {
    ON_GOING,
    SUCCESS,
    FAILED
}
