/*
 * Carries ten notification and logging switches, and apply() writes them into the static flags of
 * NotificationConfig while clearing the other flags it touches. Every apply rewrites each flag
 * from flagC through flagU, so values set elsewhere in those flags do not survive it.
 */
package app.settings;

import notification.NotificationConfig;

public final class NotificationFlags {
    public boolean showInboxNotification;
    public boolean callOngoingNotification;
    public boolean debugLog;
    public boolean verboseLogging;
    public boolean notificationReminder;
    public boolean advancedMessageNotification;
    public boolean enableForegroundServiceNotification;
    public boolean lowPriorityNotification;
    public boolean headsUpNotification;
    public boolean groupNotifications;

    /**
     * Targets are shifted from the field order: showInboxNotification goes to flagC,
     * verboseLogging to flagK, and the last two fields to flagT and flagU.
     */
    public final void apply() {
        NotificationConfig.flagC = showInboxNotification;
        NotificationConfig.flagD = callOngoingNotification;
        // flagE, flagG to flagJ, flagO, and flagQ to flagS are always written false, so nine of
        // the nineteen targets ignore this object.
        NotificationConfig.flagE = false;
        NotificationConfig.flagF = debugLog;
        NotificationConfig.flagK = verboseLogging;
        NotificationConfig.flagL = notificationReminder;
        NotificationConfig.flagM = advancedMessageNotification;
        NotificationConfig.flagN = enableForegroundServiceNotification;
        NotificationConfig.flagO = false;
        NotificationConfig.flagP = lowPriorityNotification;
        NotificationConfig.flagT = headsUpNotification;
        NotificationConfig.flagU = groupNotifications;
        NotificationConfig.flagQ = false;
        NotificationConfig.flagR = false;
        NotificationConfig.flagS = false;
        NotificationConfig.flagG = false;
        NotificationConfig.flagH = false;
        NotificationConfig.flagI = false;
        NotificationConfig.flagJ = false;
    }
}
