package com.solnetro.base.im.chat_window.memory;

import android.text.TextUtils;

import com.solnetro.base.data.db.repo.MessageRepo;

import java.util.ArrayList;
import java.util.List;

/** The text searched in the open chat and the call ids of the messages that hold it, newest first. */
public final class MessageSearch {
    private static final MessageSearch instance = new MessageSearch();

    private volatile String key = "";
    private volatile List<String> results = new ArrayList<>();

    public static MessageSearch getInstance() {
        return instance;
    }

    /** Searches the chat's messages for key; an empty key clears the search. */
    public void search(String target, boolean isGroup, String key) {
        this.key = key == null ? "" : key;
        results = TextUtils.isEmpty(this.key) ? new ArrayList<>() : MessageRepo.get().searchChat(target, isGroup, this.key);
    }

    public void clear() {
        key = "";
        results = new ArrayList<>();
    }

    public String getKey() {
        return key;
    }

    public boolean isResult(String callerId) {
        return results.contains(callerId);
    }

    /** The newest message that holds the searched text; null when none does. */
    public String getOcidOfFirstSearchResult() {
        List<String> current = results;
        return current.isEmpty() ? null : current.get(0);
    }
}
