package com.solnetro.base.im.group;

/**
 * One row of a group's member list: the member's number, name and picture, whether the member is
 * an admin (with the visibility of the admin mark), whether it is the user, and the visibility of
 * the row's progress while an update of the member runs.
 */
public class AdapterGroupMemberItem {
    public final String phoneNumber;
    public final String name;
    public final boolean isAdmin;
    public final String profilePicture;
    public final int adminVisibility;
    public final boolean isSelfMemberItem;
    private int updatingVisibility;

    public AdapterGroupMemberItem(String phoneNumber, String name, boolean isAdmin, String profilePicture,
                                  int adminVisibility, boolean isSelfMemberItem, int updatingVisibility) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.isAdmin = isAdmin;
        this.profilePicture = profilePicture;
        this.adminVisibility = adminVisibility;
        this.isSelfMemberItem = isSelfMemberItem;
        this.updatingVisibility = updatingVisibility;
    }

    public int getUpdatingVisibility() {
        return updatingVisibility;
    }

    public void setUpdatingVisibility(int updatingVisibility) {
        this.updatingVisibility = updatingVisibility;
    }
}
