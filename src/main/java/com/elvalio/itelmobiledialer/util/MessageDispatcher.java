package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper;

import app.messagelog.FileMessageParams;
import app.notification.NotificationWorker;
import app.notification.PendingNotification;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;

import timber.log.Timber;

/**
 * Hands message events to the rest of the app. A status dispatch writes a message's new
 * delivery status (200 delivered, 3210 seen) to its row and lets the chat screens reload. A
 * received-message dispatch stores a message that came over the IM web socket.
 */
public final class MessageDispatcher {

    private MessageDispatcher() {
    }

    /** groupId is the message's group, or null/empty for a one-to-one message. */
    public static void dispatch(int status, String groupId, String callerId) {
        MessageRepo.get().updateMessageDeliveryStatus(callerId, status);
        MessageRepo.get().notifyChatListChanged();
    }

    private static final NotificationWorker notificationWorker = new NotificationWorker();

    /** A received message whose chat is not open: the notification worker shows it. */
    private static void notifyReceived(FileMessageParams params) {
        messages.FileMessageParams entry = new messages.FileMessageParams();
        entry.callId = params.callId;
        entry.content = params.messageText;
        entry.number = params.senderNumber;
        entry.senderName = com.solnetro.base.data.NameResolver.getContactNameFromNumberOrEmail(params.senderNumber);
        entry.isGroup = params.groupMessage;
        entry.groupId = params.groupId;
        entry.timestamp = params.timestamp;
        entry.direction = 1;
        entry.status = 1;
        notificationWorker.queue.add(new PendingNotification(entry,
                com.solnetro.base.data.api.json.JsonMessageContentProvider.getReadableMessage(params.messageText), true));
        if (!NotificationWorker.running) {
            NotificationWorker.instance = notificationWorker;
            com.solnetro.base.data.db.Executor.ex(notificationWorker);
        }
    }

    /**
     * Stores a message received over the IM web socket in the chat it belongs to. fromUser sent
     * it (the user's own name for a copy of a message sent from another terminal), groupId is -1
     * for a one-to-one message; encrypted is 1 for a message that came end-to-end encrypted and
     * was decrypted already. A message whose call id is stored already is only updated when this
     * is a later edit of it.
     */
    public static void dispatch(String fromUser, WSMessageBody msgData, String messageId, String fromTag, int deliveryStatus,
                                String toUser, int encrypted, int editCount, long groupId, int multicast, long timeStamp,
                                WebSocketManager webSocketManager) {
        if (msgData == null || messageId == null) {
            Timber.w("received message without content or id: %s", messageId);
            return;
        }
        String content = msgData.getMessage();
        Message stored = MessageRepo.get().getMessageByCallId(messageId);
        if (stored != null) {
            if (editCount > stored.editCount) {
                stored.content = content;
                stored.editCount = editCount;
                MessageRepo.get().updateMessage(stored);
            }
            return;
        }

        boolean isOutgoing = fromUser != null && fromUser.equals(PreferenceDataManager.getUserName());
        FileMessageParams params = new FileMessageParams();
        params.callId = messageId;
        params.fromNumber = fromUser;
        params.toNumber = toUser;
        params.senderNumber = fromUser;
        params.isOutgoing = isOutgoing;
        params.carbonCopy = isOutgoing;
        params.messageText = content;
        params.content = content;
        params.timestamp = timeStamp;
        params.time = timeStamp;
        params.originalTime = timeStamp;
        params.deliveryStatus = deliveryStatus;
        // 0: sent by the user, 1: received; a received message waits to be seen (notification 1).
        params.messageType = isOutgoing ? 0 : 1;
        params.readStatus = isOutgoing ? 1 : 0;
        params.unread = isOutgoing ? 0 : 1;
        params.encrypted = encrypted;
        params.editCount = editCount;
        params.multiCast = multicast;
        params.forgetTimeout = (short) msgData.getTtl();
        params.groupMessage = groupId > 0;
        params.groupId = groupId > 0 ? String.valueOf(groupId) : null;
        // A group message belongs to the group's chat, whoever sent it.
        if (params.groupMessage) {
            params.contact = params.groupId;
            if (isOutgoing) {
                params.toNumber = params.groupId;
            } else {
                params.fromNumber = params.groupId;
            }
        } else {
            params.contact = isOutgoing ? toUser : fromUser;
        }
        MessageRepo.get().createMessageLog(params);
        DialerService service = (DialerService) com.elvalio.itelmobiledialer.signalling.SIPProvider.services.serviceHolder;
        if (!isOutgoing && content.startsWith("sendFILE:{{{") && service != null) {
            // a file message: its file comes from the server's file side
            String name = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(content);
            com.solnetro.base.data.api.UploadDownloadApi.downloadFile(name, new java.io.File(
                    com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), name.toLowerCase(java.util.Locale.US)),
                    messageId, params.groupMessage, service, service, false, 1);
        }
        if (!isOutgoing && !ChatProperties.isActive(params.groupMessage ? null : fromUser, params.groupId, encrypted)) {
            notifyReceived(params);
        }
        if (webSocketManager == null) {
            Timber.d("message %s stored while the IM web socket is down", messageId);
        }
    }
}
