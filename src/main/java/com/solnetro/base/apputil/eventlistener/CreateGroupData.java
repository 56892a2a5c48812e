/*
 * Immutable event payload describing a group to create. It holds a name, member and admin id
 * lists, an int group type, an image string and two flags.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

import java.util.List;

public final class CreateGroupData extends EventData {

    /**
     * Both lists are stored by reference, not copied, so later changes to the caller's lists show
     * through the getters.
     */
    private final List<String> adminList;

    private final String groupImage;

    private final String groupName;

    private final int groupType;

    private final List<String> members;

    private final boolean showPreviousHistory;

    private final boolean isEncrypted;

    /**
     * Argument order differs from field order. isEncrypted comes before showPreviousHistory, and
     * both are booleans, so swapped arguments still compile.
     */
    public CreateGroupData(String groupName, List<String> members, List<String> adminList, int groupType, String groupImage, boolean isEncrypted, boolean showPreviousHistory) {
        this.groupName = groupName;
        this.members = members;
        this.adminList = adminList;
        this.groupType = groupType;
        this.groupImage = groupImage;
        this.isEncrypted = isEncrypted;
        this.showPreviousHistory = showPreviousHistory;
    }

    public final List<String> getAdminList() {
        return this.adminList;
    }

    public final String getGroupImage() {
        return this.groupImage;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final int getGroupType() {
        return this.groupType;
    }

    public final List<String> getMembers() {
        return this.members;
    }

    public final boolean getShowPreviousHistory() {
        return this.showPreviousHistory;
    }

    public final boolean isEncrypted() {
        return this.isEncrypted;
    }
}
