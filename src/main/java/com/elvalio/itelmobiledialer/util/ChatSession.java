package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.im.chat_window.Switcher;

/**
 * One chat that the dialer opens or sends to: its target (a number, or a group id with isGroup and
 * group), whether it is a broadcast, whether it is end-to-end encrypted and whether it is a
 * single chat (exactly one contact picked).
 */
public class ChatSession {
    /** The state of the chat session of the dialer service; 0 until a session is prepared. */
    public static int sessionState;

    public String targetId;
    public boolean isGroup;
    /** The group of a group chat; null for a one-to-one chat. */
    public Group group;
    public boolean isBroadcast;
    public boolean encrypted;
    private boolean single;

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isSingle() {
        return single;
    }

    /** Opens the chat window of this session's target; a group chat follows its group's encryption. */
    public void launch() {
        boolean isEncrypted = group != null ? group.isEncryptedGroup : encrypted;
        Switcher.switchToChatWindow(AppContext.getAccess().getContext(), targetId, isGroup, isBroadcast, false, isEncrypted);
    }
}
