package com.solnetro.base.data.db.entities;

/**
 * The name and image of one group chat. The name may carry the image name after "_:::*:::_", as
 * the server sends it; NameResolver splits it.
 */
public class GroupNameNumber {
    public String groupID;
    public String groupName;
    public String groupImage;

    public GroupNameNumber(String groupID, String groupName, String groupImage) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupImage = groupImage;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }
}
