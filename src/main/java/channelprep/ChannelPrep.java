package channelprep;

import app.notification.NotificationChannelSetup;

/**
 * Makes sure the app's own notification channels exist before a chat's custom message channel is
 * replaced: they are created once, through the app's channel setup, when it is in place.
 */
public final class ChannelPrep {

    private static volatile boolean ready;

    private ChannelPrep() {
    }

    public static synchronized void ensureReady() {
        NotificationChannelSetup setup = NotificationChannelSetup.instance;
        if (!ready && setup != null && setup.notificationManager != null) {
            setup.createChannels();
            ready = true;
        }
    }
}
