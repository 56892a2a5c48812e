package com.elvalio.itelmobiledialer.util;

import android.text.TextUtils;

import app.messagelog.FileMessageParams;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

/** Stores the messages of a web socket history fetch in the messages table. */
public final class ImMessageHandler {

    private ImMessageHandler() {
    }

    /**
     * Stores one history message unless a message with its call id is stored already. A pending
     * future message (the user's own, not yet due) is stored as outgoing and undelivered, with
     * status "future".
     */
    public static void handle(Message message, WSIMHistoryFetchResponse response, boolean pendingFuture,
                              WebSocketManager webSocketManager) {
        if (TextUtils.isEmpty(message.getCallId())
                || MessageRepo.get().getMessagesByOcid(message.getCallId()) != null) {
            return;
        }
        String me = PreferenceDataManager.getUserName();
        boolean outgoing = me != null && me.equals(message.getSender());
        FileMessageParams params = new FileMessageParams();
        params.callId = message.getCallId();
        params.fromNumber = message.getSender();
        params.senderNumber = message.getSender();
        params.toNumber = message.getReceiver();
        params.isOutgoing = outgoing;
        params.messageText = message.getMessage();
        params.timestamp = pendingFuture ? message.getSendInFutureTime() : message.getTime();
        params.groupId = message.getGroupID() == null ? null : String.valueOf(message.getGroupID());
        params.groupMessage = message.getGroupID() != null;
        params.deliveryStatus = pendingFuture ? 0 : 2;
        params.status = pendingFuture ? "future" : null;
        params.readStatus = outgoing ? 1 : 0;
        MessageRepo.get().createMessageLog(params);
    }
}
