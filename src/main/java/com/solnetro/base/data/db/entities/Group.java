package com.solnetro.base.data.db.entities;

/**
 * One chat group (a row of the groups table): its id and name, its members' numbers joined by
 * ";" (number), whether the user is still a member and whether its messages are end-to-end
 * encrypted.
 */
public class Group {
    public String groupId;
    public String groupName;
    public String number;
    public boolean isMember;
    public boolean isEncryptedGroup;
}
