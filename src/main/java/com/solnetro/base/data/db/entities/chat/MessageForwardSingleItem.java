package com.solnetro.base.data.db.entities.chat;

import android.text.TextUtils;

import java.util.Objects;

/** A recipient offered by the forward and share screens: a user's number, or a group (groupId set). */
public class MessageForwardSingleItem {
    public String number;
    public String groupId;
    public String name;
    /** 1 when the chat with this recipient is end-to-end encrypted. */
    public int encryptMessage;

    public MessageForwardSingleItem(String number, String groupId, String name, int encryptMessage) {
        this.number = number;
        this.groupId = groupId;
        this.name = name;
        this.encryptMessage = encryptMessage;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getEncryptMessage() {
        return encryptMessage;
    }

    /** The name, or the number or group id when there is none. */
    public String getDisplayName() {
        return !TextUtils.isEmpty(name) ? name : groupId != null ? groupId : number;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageForwardSingleItem)) {
            return false;
        }
        MessageForwardSingleItem other = (MessageForwardSingleItem) o;
        return Objects.equals(number, other.number) && Objects.equals(groupId, other.groupId) && encryptMessage == other.encryptMessage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, groupId, encryptMessage);
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
