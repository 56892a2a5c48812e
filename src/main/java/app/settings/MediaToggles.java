package app.settings;

import app.messages.MessageHelper;

/**
 * Unset fields default to false, so applying a fresh instance turns every MessageHelper toggle
 * off.
 */
public final class MediaToggles {
    public boolean sendingEnabled;
    public boolean notifyEnabled;
    public boolean receivingEnabled;
    public boolean retryEnabled;
    public boolean syncEnabled;
    public boolean loggingEnabled;

    public final void apply() {
        MessageHelper.isSendingEnabled = sendingEnabled;
        MessageHelper.isReceivingEnabled = receivingEnabled;
        MessageHelper.isNotifyEnabled = notifyEnabled;
        MessageHelper.isRetryEnabled = retryEnabled;
        MessageHelper.isSyncEnabled = syncEnabled;
        MessageHelper.isLoggingEnabled = loggingEnabled;
    }
}
