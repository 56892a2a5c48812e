package com.solnetro.base.data.db.entities;

/**
 * One chat group (a row of the groups table): its id and name, its members' numbers joined by
 * ";" (number), whether the user is still a member and whether its messages are end-to-end
 * encrypted, with its picture, admins, creator, type and end-to-end keys.
 */
public class Group {
    public String groupId;
    public String groupName;
    public String number;
    public boolean isMember;
    public boolean isEncryptedGroup;
    /** The group's picture (a path or URL), null when it has none. */
    public String groupImage;
    /** The admins' numbers joined by ";". */
    public String groupAdmin;
    public String groupCreator;
    public int groupType;
    /** The group's end-to-end key material, as the group details answer gives it; null until fetched. */
    public String publicKey;
    public String seed;
    public String privateKey;
}
