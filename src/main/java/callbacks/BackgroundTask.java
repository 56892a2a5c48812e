package callbacks;

import app.notification.NotificationChannelSetup;

/**
 * Start-up work that the splash hands to the background executor. Code 0 creates the app's
 * notification channels (calls, messages, missed calls), so that they exist before the first
 * call or message is shown.
 */
public final class BackgroundTask implements Runnable {
    public final int code;

    public BackgroundTask(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 0: {
                // The application sets the instance up when it starts.
                NotificationChannelSetup setup = NotificationChannelSetup.instance;
                if (setup != null) {
                    setup.createChannels();
                }
                return;
            }
            default:
                return;
        }
    }
}
