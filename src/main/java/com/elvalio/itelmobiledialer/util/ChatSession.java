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
    /** A silent message raises no notification at the receiver. */
    public boolean silent;
    /** The chat the session sends to: a group id, or for a one-to-one chat the number. */
    public String groupId;

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /** Makes this the holder's session: what is sent next goes to its chat. */
    public void prepare() {
        targetId = groupId;
        ChatSessionHolder.getInstance().session = this;
        ChatSessionHolder.getInstance().targetId = groupId;
    }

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
