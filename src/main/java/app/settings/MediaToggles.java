/*
 * apply() copies six switches into the static fields of MessageHelper.
 */
package app.settings;

import app.messages.MessageHelper;

public final class MediaToggles {
    public boolean wifiEnabled;
    public boolean streamingEnabled;
    public boolean micEnabled;
    public boolean videoCallEnabled;
    public boolean radioEnabled;
    public boolean torchEnabled;

    public final void apply() {
        // The pairing does not follow position: micEnabled goes to isReceivingEnabled,
        // streamingEnabled to isNotifyEnabled, and torchEnabled to isLoggingEnabled.
        MessageHelper.isSendingEnabled = wifiEnabled;
        MessageHelper.isReceivingEnabled = micEnabled;
        MessageHelper.isNotifyEnabled = streamingEnabled;
        MessageHelper.isRetryEnabled = videoCallEnabled;
        MessageHelper.isSyncEnabled = radioEnabled;
        MessageHelper.isLoggingEnabled = torchEnabled;
    }
}
