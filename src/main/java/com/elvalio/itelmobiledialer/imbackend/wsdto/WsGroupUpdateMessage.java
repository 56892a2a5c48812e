package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * A change of a group's members or admins that the IM server tells its members of: the kind of
 * change (subType, e.g. groupAddAdmin, groupRemoveAdmin), when it was made and whether the group
 * is end-to-end encrypted (e2e 1). GroupUpdateTask stores it.
 */
public class WsGroupUpdateMessage {
    private final String subType;
    private final long timeStamp;
    private final int e2e;

    public WsGroupUpdateMessage(String subType, long timeStamp, int e2e) {
        this.subType = subType;
        this.timeStamp = timeStamp;
        this.e2e = e2e;
    }

    public String getSubType() {
        return subType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getE2e() {
        return e2e;
    }
}
