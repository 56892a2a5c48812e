package com.solnetro.base.data.db.dao;

import android.database.Cursor;

import com.solnetro.base.data.db.AppDatabase;

/** Looks up the address book numbers of the contacts table. */
public final class ContactDao {
    private final AppDatabase database;

    public ContactDao(AppDatabase database) {
        this.database = database;
    }

    /**
     * The processed number (the form the app dials and keys its users by) of the contact with this
     * phone number, or null when no contact has it.
     */
    public String getProcessedNumberByPhoneNumber(String phoneNumber) {
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT processed_number FROM " + AppDatabase.TABLE_CONTACTS
                + " WHERE is_deleted = 0 AND phone_number = ? LIMIT 1", new String[]{String.valueOf(phoneNumber)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
