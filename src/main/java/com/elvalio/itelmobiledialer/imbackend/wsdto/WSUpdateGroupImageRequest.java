package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Tells the IM server a group's new picture: the name the file exchange gave the uploaded image,
 * and whether the group is end-to-end encrypted (e2e 1).
 */
public class WSUpdateGroupImageRequest extends WSBaseRequest {
    private final String type = "UPDATE_GROUP_IMAGE";
    private final String groupId;
    private final String groupImage;
    private final int e2e;

    public WSUpdateGroupImageRequest(String groupId, String groupImage, int e2e) {
        this.groupId = groupId;
        this.groupImage = groupImage;
        this.e2e = e2e;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public int getE2e() {
        return e2e;
    }
}
