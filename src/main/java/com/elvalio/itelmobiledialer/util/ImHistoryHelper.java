package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.List;
import java.util.Objects;

/** Bookkeeping of the web socket history fetch. */
public final class ImHistoryHelper {

    private ImHistoryHelper() {
    }

    /** Stores the messages that are to be delivered later; the user's own ones not yet due stay pending. */
    public static void handleFutureMessages(List<Message> futureMessages) {
        String me = PreferenceDataManager.getUserName();
        long now = PreferenceDataManager.getAdjustedTime();
        for (Message message : futureMessages) {
            boolean pending = now < message.getSendInFutureTime() && Objects.equals(message.getSender(), me);
            ImMessageHandler.handle(message, null, pending, null);
        }
    }

    /** Records that a fetch of the chat (group id or user) has completed now. */
    public static void onFetchCompleted(String chatKey) {
        synchronized (ImHistoryCache.entries) {
            ImHistoryCache.entries.put(chatKey, System.currentTimeMillis());
        }
    }
}
