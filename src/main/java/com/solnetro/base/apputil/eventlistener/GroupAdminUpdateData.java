/*
 * Immutable event payload naming a group, a list of admin ids and a flag read through
 * isAdminAdded.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

import java.util.List;

public final class GroupAdminUpdateData extends EventData {

    /**
     * Held by reference as passed, so the getter returns the caller's own list.
     */
    private final List<String> adminList;

    private final String groupId;

    private final boolean isAdminAdded;

    public GroupAdminUpdateData(String groupId, List<String> adminList, boolean isAdminAdded) {
        this.groupId = groupId;
        this.adminList = adminList;
        this.isAdminAdded = isAdminAdded;
    }

    public final List<String> getAdminList() {
        return this.adminList;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final boolean isAdminAdded() {
        return this.isAdminAdded;
    }
}
