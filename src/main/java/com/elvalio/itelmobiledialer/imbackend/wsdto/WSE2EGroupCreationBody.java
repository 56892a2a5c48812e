package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.util.ArrayList;
import java.util.List;

/**
 * The group that a group creation event describes: name (possibly with its picture path after
 * ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR), picture, members, admins, creator, type and
 * whether it is end-to-end encrypted (e2e 1).
 */
public class WSE2EGroupCreationBody {
    private String groupName;
    private String groupImage;
    private List<String> members = new ArrayList<>();
    private List<String> admins = new ArrayList<>();
    private String groupCreator;
    private int groupType;
    private int e2e;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public List<String> getMembers() {
        return members;
    }

    public List<String> getAdmins() {
        return admins;
    }

    public String getGroupCreator() {
        return groupCreator;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getE2e() {
        return e2e;
    }
}
