package app.transfer;

import com.elvalio.itelmobiledialer.service.DialerServiceCallback;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import timber.log.Timber;

/**
 * Sends the text of a stored message (callId) to its chat on a background thread. The text goes
 * out through the SIP provider's signalling, which is not written yet, so the send is refused and
 * the dialer service is told the message failed, which marks it failed in the database.
 */
public final class SendMessageTask implements Runnable {
    public final String callId;
    public final int messageType;
    public final String content;
    public final boolean isGroup;

    public SendMessageTask(String callId, int messageType, String content, boolean isGroup) {
        this.callId = callId;
        this.messageType = messageType;
        this.content = content;
        this.isGroup = isGroup;
    }

    @Override
    public void run() {
        Timber.w("SendMessageTask: %s refused, no signalling to send it", callId);
        DialerServiceCallback callback = (DialerServiceCallback) SIPProvider.services.callback;
        if (callback != null) {
            callback.onMessageFailed(callId);
        }
    }
}
