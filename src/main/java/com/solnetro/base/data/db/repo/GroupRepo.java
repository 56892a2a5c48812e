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
    private static final String[] COLUMNS = {"groupid", "groupname", "number", "is_member", "is_encrypted"};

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

    private static ContentValues toValues(Group group) {
        ContentValues values = new ContentValues();
        values.put("groupid", group.groupId);
        values.put("groupname", group.groupName);
        values.put("number", group.number);
        values.put("is_member", group.isMember ? 1 : 0);
        values.put("is_encrypted", group.isEncryptedGroup ? 1 : 0);
        return values;
    }

    private static Group fromCursor(Cursor cursor) {
        Group group = new Group();
        group.groupId = cursor.getString(0);
        group.groupName = cursor.getString(1);
        group.number = cursor.getString(2);
        group.isMember = cursor.getInt(3) == 1;
        group.isEncryptedGroup = cursor.getInt(4) == 1;
        return group;
    }
}
