package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

/**
 * A group's system message: what happened (systemMessageType: 1 created, 2 members added,
 * 3 member left or removed, 4 name changed, 5 image changed, 6 group call ended, 7 admins changed,
 * 8 chat cleared, 9 broadcast list created, 10 voice mail received, 11 membership, 12 and 13 panel
 * members added and removed), who did it (modifier) and to whom or what (modification: numbers
 * joined by ";", the new name, or the call's seconds).
 */
public final class JsonSystemMessage extends JsonMessageData {

    @SerializedName("systemMessageType")
    public int systemMessageType;

    @SerializedName("modifier")
    public String modifier;

    @SerializedName("modification")
    public String modification;

    public JsonSystemMessage(int systemMessageType, String modifier, String modification) {
        super();
        this.systemMessageType = systemMessageType;
        this.modifier = modifier;
        this.modification = modification;
    }
}
