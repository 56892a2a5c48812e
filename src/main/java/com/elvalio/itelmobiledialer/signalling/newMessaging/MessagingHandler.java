package com.elvalio.itelmobiledialer.signalling.newMessaging;

import com.elvalio.itelmobiledialer.service.DialerServiceCallback;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.solnetro.base.data.db.Executor;
import com.solnetro.utils.bytearray.ByteArray;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.util.Base64;

import timber.log.Timber;

/**
 * Sends the dialer's instant messages as signalling MESSAGE requests over the SIP provider's UDP
 * path. sendMessage queues a message, dispatch hands each queued message to the executor, and
 * handleMessage writes one message out as a request and sends it. A message that the server refuses
 * is reported to the service callback (onMessageFailed).
 */
public class MessagingHandler {

    /** The CSeq of the last request; callers bump it before they stamp a message with it. */
    public int sequenceCounter;

    /** This handler's end of the messaging dialog. */
    public final Session session = new Session();

    private final SIPProvider provider;
    private final ConcurrentLinkedQueue<Message> queue = new ConcurrentLinkedQueue<>();

    public MessagingHandler(SIPProvider provider) {
        this.provider = provider;
    }

    /** Queues a message; dispatch sends it. */
    public void sendMessage(Message message) {
        queue.add(message);
    }

    /** Sends every queued message, each on the executor. */
    public void dispatch() {
        Message message;
        while ((message = queue.poll()) != null) {
            final Message next = message;
            Executor.ex(() -> handleMessage(next));
        }
    }

    /** Writes the message out as a MESSAGE request and sends it to the signalling server. */
    public void handleMessage(Message message) {
        provider.sendPacket(buildRequest(message));
    }

    /**
     * The server's final answer to a MESSAGE request: a pending message it took shows as sent; an
     * error answer (300 or above) reports the message as failed to the service callback.
     */
    public void onResponse(int code, String callId) {
        if (code < 300) {
            // The server took the message: a message still pending shows as sent (100).
            Executor.ex(() -> {
                com.solnetro.base.data.db.entities.message.Message message =
                        com.solnetro.base.data.db.repo.MessageRepo.get().getMessageByCallId(callId);
                if (message != null && message.deliveryStatus == 0) {
                    new com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable(18, callId, (short) 100).run();
                }
            });
        } else {
            Timber.w("message %s refused: %d", callId, code);
            Object callback = SIPProvider.services.callback;
            if (callback instanceof DialerServiceCallback) {
                ((DialerServiceCallback) callback).onMessageFailed(callId);
            }
        }
    }

    /** The request for a message: SIP-style headers, then the text as the body. */
    public ByteArray buildRequest(Message message) {
        String target = message.getGroupId() != null ? message.getGroupId() : message.getUser();
        byte[] body = message.getBody().getBytes(StandardCharsets.UTF_8);
        ByteArray request = new ByteArray(1000 + body.length);
        request.append("MESSAGE sip:").append(target).append('@');
        SIPProvider.appendLocalDomain(request);
        request.append(" SIP/2.0\r\n");
        request.append("Via: SIP/2.0/UDP ").append(provider.localAddress).append(':').append(provider.localPort)
                .append(";rport;branch=").append(message.getBranch()).append("\r\n");
        request.append("From: <sip:").append(message.getFromUser()).append('@');
        SIPProvider.appendLocalDomain(request);
        request.append(">;tag=").append(message.getFromTag()).append("\r\n");
        request.append("To: <sip:").append(target).append('@');
        SIPProvider.appendLocalDomain(request);
        request.append('>');
        if (message.getToTag() != null) {
            request.append(";tag=").append(message.getToTag());
        }
        request.append("\r\n");
        request.append("Call-ID: ").append(message.getCallID()).append("\r\n");
        request.append("CSeq: ").append(message.getSequenceNumber()).append(" MESSAGE\r\n");
        request.append("Max-Forwards: 70\r\n");
        provider.appendHeaders(request);
        request.append("User-Agent: ").append(provider.userAgent).append("\r\n");
        request.append("Timestamp: ").append(String.valueOf(message.getTimeStamp())).append("\r\n");
        if (message.getGroupId() != null) {
            request.append("Group-ID: ").append(message.getGroupId()).append("\r\n");
        }
        if (message.getMsgType() != null) {
            request.append("Message-Type: ").append(message.getMsgType().name()).append("\r\n");
        }
        if (message.getMsgStatus() != null) {
            request.append("Message-Status: ").append(message.getMsgStatus().name()).append("\r\n");
        }
        if (message.getEditCount() != 0) {
            request.append("Edit-Count: ").append(message.getEditCount()).append("\r\n");
        }
        request.append("E2E: ").append(message.getE2e()).append("\r\n");
        if (message.getBurnTimerMillis() > 0) {
            request.append("Burn-Timer: ").append(String.valueOf(message.getBurnTimerMillis())).append("\r\n");
        }
        if (message.getFutureTimeStamp() > 0) {
            request.append("Future-Time: ").append(String.valueOf(message.getFutureTimeStamp())).append("\r\n");
            request.append("Original-Time-Flag: ").append(message.getSendOriginalTimeStampFlag()).append("\r\n");
        }
        if (message.getQuoteCallId() != null) {
            request.append("Quote-Call-ID: ").append(message.getQuoteCallId()).append("\r\n");
            if (message.getQuoteFromUser() != null) {
                request.append("Quote-From: ").append(message.getQuoteFromUser()).append("\r\n");
            }
            if (message.getQuoteData() != null) {
                // The quoted text may hold line breaks, so it travels base64-encoded.
                request.append("Quote-Data: ").append(Base64.encodeToString(
                        message.getQuoteData().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).append("\r\n");
            }
        }
        request.append("Content-Type: text/plain;charset=UTF-8\r\n");
        request.append("Content-Length: ").append(body.length).append("\r\n\r\n");
        request.append(body);
        return request;
    }

    /** The local side of the messaging dialog: its tag, made once per handler. */
    public static final class Session {
        public final ByteArray localTag = new ByteArray(16).appendRandomHexChars(10);
    }
}
