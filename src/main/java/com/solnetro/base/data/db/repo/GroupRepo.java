package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Group;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the chat groups. */
public final class GroupRepo {
    private static final GroupRepo instance = new GroupRepo();
    private static final String[] COLUMNS = {"groupid", "groupname", "number", "is_member", "is_encrypted",
            "group_image", "admins", "creator", "group_type", "public_key", "seed", "private_key"};

    private GroupRepo() {
    }

    public static GroupRepo get() {
        return instance;
    }

    /** The group with this id, or null when it is not stored. */
    public Group getGroupById(String groupId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_GROUPS, COLUMNS,
                "groupid = ?", new String[]{String.valueOf(groupId)}, null, null, null)) {
            return cursor.moveToFirst() ? fromCursor(cursor) : null;
        }
    }

    public List<Group> getAll() {
        List<Group> groups = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_GROUPS, COLUMNS,
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                groups.add(fromCursor(cursor));
            }
        }
        return groups;
    }

    /**
     * The groups that the user is a member of and that have this number as a member too (members
     * are stored ';'-separated), whose name contains the filter, by name.
     */
    public List<Group> getGroupsInCommon(String number, String filter) {
        List<Group> groups = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_GROUPS, COLUMNS,
                "is_member = 1 AND (';' || IFNULL(number, '') || ';') LIKE ('%;' || ? || ';%') AND IFNULL(groupname, '') LIKE ?",
                new String[]{String.valueOf(number), "%" + (filter == null ? "" : filter) + "%"},
                null, null, "groupname COLLATE NOCASE")) {
            while (cursor.moveToNext()) {
                groups.add(fromCursor(cursor));
            }
        }
        return groups;
    }

    /** The ids of all stored groups, each once. */
    public List<String> allUniqueGroupIds() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(
                "SELECT DISTINCT groupid FROM " + AppDatabase.TABLE_GROUPS, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    /** Stores each group; a group already stored under the same id is replaced. A null list does nothing. */
    public void insertAll(List<Group> groups) {
        if (groups == null) {
            return;
        }
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (Group group : groups) {
                db.insertWithOnConflict(AppDatabase.TABLE_GROUPS, null, toValues(group), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Writes the group's current fields back, storing it if it is not stored yet. A null group does nothing. */
    public void updateGroup(Group group) {
        if (group == null) {
            return;
        }
        AppDatabase.get().getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_GROUPS, null, toValues(group),
                SQLiteDatabase.CONFLICT_REPLACE);
        MessageRepo.get().notifyChatListChanged();
    }

    /**
     * Stores a group as a group event describes it: members and admins are numbers joined by ";",
     * isEncrypted 1 for an end-to-end group. A group already stored keeps its membership flag and
     * keys and takes the other fields; a new one is stored with the user as a member.
     */
    public void createOrUpdateGroup(String groupId, String groupName, String groupImage, String members, String admins,
                                    String creator, int groupType, int isEncrypted) {
        ContentValues values = new ContentValues();
        values.put("groupname", groupName);
        values.put("group_image", groupImage);
        values.put("number", members);
        values.put("admins", admins);
        values.put("creator", creator);
        values.put("group_type", groupType);
        values.put("is_encrypted", isEncrypted == 1 ? 1 : 0);
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        if (db.update(AppDatabase.TABLE_GROUPS, values, "groupid = ?", new String[]{String.valueOf(groupId)}) == 0) {
            values.put("groupid", groupId);
            values.put("is_member", 1);
            db.insert(AppDatabase.TABLE_GROUPS, null, values);
        }
        MessageRepo.get().notifyChatListChanged();
    }

    /**
     * Stores a group that a history entry names (callId is the entry's message id, memberCount is
     * not stored), with the user as a member; a group already stored is left as it is.
     */
    public void createGroup(String callId, String groupId, String groupName, String members, String creator,
                            int memberCount, String groupImage, int groupType) {
        ContentValues values = new ContentValues();
        values.put("groupid", groupId);
        values.put("groupname", groupName);
        values.put("number", members);
        values.put("creator", creator);
        values.put("group_image", groupImage);
        values.put("group_type", groupType);
        values.put("is_member", 1);
        AppDatabase.get().getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_GROUPS, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
        MessageRepo.get().notifyChatListChanged();
    }

    /** Saves the group's end-to-end public key, seed and private key; a group not stored is left alone. */
    public void updateE2EPublicKeySeedAndPrivateKeyForGroup(String groupId, String publicKey, String seed, String privateKey) {
        ContentValues values = new ContentValues();
        values.put("public_key", publicKey);
        values.put("seed", seed);
        values.put("private_key", privateKey);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_GROUPS, values, "groupid = ?",
                new String[]{String.valueOf(groupId)});
    }

    /** 1 when the group's messages are end-to-end encrypted, 0 when not or when the group is not stored. */
    public int getGroupE2EValue(String groupId) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().query(AppDatabase.TABLE_GROUPS, new String[]{"is_encrypted"},
                "groupid = ?", new String[]{String.valueOf(groupId)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public boolean checkIfEncrypted(String groupId) {
        return getGroupE2EValue(groupId) == 1;
    }

    private static ContentValues toValues(Group group) {
        ContentValues values = new ContentValues();
        values.put("groupid", group.groupId);
        values.put("groupname", group.groupName);
        values.put("number", group.number);
        values.put("is_member", group.isMember ? 1 : 0);
        values.put("is_encrypted", group.isEncryptedGroup ? 1 : 0);
        values.put("group_image", group.groupImage);
        values.put("admins", group.groupAdmin);
        values.put("creator", group.groupCreator);
        values.put("group_type", group.groupType);
        values.put("public_key", group.publicKey);
        values.put("seed", group.seed);
        values.put("private_key", group.privateKey);
        return values;
    }

    private static Group fromCursor(Cursor cursor) {
        Group group = new Group();
        group.groupId = cursor.getString(0);
        group.groupName = cursor.getString(1);
        group.number = cursor.getString(2);
        group.isMember = cursor.getInt(3) == 1;
        group.isEncryptedGroup = cursor.getInt(4) == 1;
        group.groupImage = cursor.getString(5);
        group.groupAdmin = cursor.getString(6);
        group.groupCreator = cursor.getString(7);
        group.groupType = cursor.getInt(8);
        group.publicKey = cursor.getString(9);
        group.seed = cursor.getString(10);
        group.privateKey = cursor.getString(11);
        return group;
    }

    /** The member numbers of the group (stored joined by ';'); empty when the group is not stored. */
    public String[] getGroupNumbers(String groupId) {
        Group group = getGroupById(groupId);
        return split(group == null ? null : group.number);
    }

    /** The admins' numbers of the group (stored joined by ';'); empty when the group is not stored. */
    public String[] getGroupAdmins(String groupId) {
        Group group = getGroupById(groupId);
        return split(group == null ? null : group.groupAdmin);
    }

    /** Stores the group's members (numbers joined by ';'). */
    public void updateGroupMembers(String groupId, String members) {
        updateColumn(groupId, "number", members);
    }

    /** Stores the group's admins (numbers joined by ';'). */
    public void updateGroupAdmin(String groupId, String admins) {
        updateColumn(groupId, "admins", admins);
    }

    /** 1 while the user is a member of the group, else 0. */
    public int checkIfMember(String groupId) {
        Group group = getGroupById(groupId);
        return group != null && group.isMember ? 1 : 0;
    }

    private void updateColumn(String groupId, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_GROUPS, values, "groupid = ?", new String[]{String.valueOf(groupId)});
        MessageRepo.get().notifyChatListChanged();
    }

    private static String[] split(String joined) {
        java.util.List<String> numbers = new java.util.ArrayList<>();
        if (joined != null) {
            for (String number : joined.split(";")) {
                if (!number.trim().isEmpty()) {
                    numbers.add(number.trim());
                }
            }
        }
        return numbers.toArray(new String[0]);
    }

    public String getGroupName(String groupId) {
        Group group = getGroupById(groupId);
        return group == null ? null : group.groupName;
    }

    /** The stored group, read again after each change of the chats. */
    public androidx.lifecycle.LiveData<Group> getGroupLiveData(String groupId) {
        return MessageRepo.get().live(() -> getGroupById(groupId));
    }

    public androidx.lifecycle.LiveData<String> getLiveGroupImage(String groupId) {
        androidx.lifecycle.MutableLiveData<String> liveData = new androidx.lifecycle.MutableLiveData<>();
        com.solnetro.base.data.db.Executor.ex(() -> {
            Group group = getGroupById(groupId);
            liveData.postValue(group == null ? null : group.groupImage);
        });
        return liveData;
    }
}
