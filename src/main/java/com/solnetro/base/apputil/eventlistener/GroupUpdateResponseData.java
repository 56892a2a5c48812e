package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

/** Whether a group update that the user asked for went through. */
public final class GroupUpdateResponseData extends EventData {
    private final String groupId;
    private final boolean succeed;

    public GroupUpdateResponseData(String groupId, boolean succeed) {
        this.groupId = groupId;
        this.succeed = succeed;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isSucceed() {
        return succeed;
    }
}
