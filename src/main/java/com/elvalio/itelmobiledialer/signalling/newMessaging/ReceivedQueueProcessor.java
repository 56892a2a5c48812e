package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType;
import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.data.db.Executor;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import messaging.MessageProcessor;
import timber.log.Timber;

/**
 * The receive side of the IM requests (SIP MESSAGE) that the server sends; attached to the
 * provider as its SIPProvider.sipMessageReceiver. Each request is queued and processed on the
 * executor by ImTaskRunnable(23), which hands it to MessageProcessor.
 */
public final class ReceivedQueueProcessor implements SIPProvider.SipMessageReceiver {

    public final ReceivedQueue queue = new ReceivedQueue();

    @Override
    public void onMessage(String callId, Map<String, String> headers, String body) {
        int type = MessageType.REGULAR.ordinal();
        String messageType = headers.get("message-type");
        if (messageType != null) {
            try {
                type = MessageType.valueOf(messageType.trim()).ordinal();
            } catch (IllegalArgumentException e) {
                Timber.w("MESSAGE %s: unknown message type %s", callId, messageType);
            }
        }
        QueuedReceivedMessage message = new QueuedReceivedMessage(body, callId, type, headers);
        queue.items.add(message);
        Executor.ex(new ImTaskRunnable(23, this, message));
    }

    /** The received requests not yet processed, and the processing of one. */
    public static final class ReceivedQueue {

        public final ConcurrentLinkedQueue<QueuedReceivedMessage> items = new ConcurrentLinkedQueue<>();

        /** Processes the queued request with this Call-ID (MessageProcessor) and takes it off the queue. */
        public void process(String payload, String id, int type, Map<String, String> extra) {
            try {
                MessageProcessor.process(new NewMessage(id, type, extra, payload));
            } finally {
                for (QueuedReceivedMessage item : items) {
                    if (item.id.equals(id)) {
                        items.remove(item);
                        break;
                    }
                }
            }
        }
    }
}
