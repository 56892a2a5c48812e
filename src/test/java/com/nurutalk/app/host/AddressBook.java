package com.nurutalk.app.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.solnetro.base.data.db.AppDatabase;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's address book (the device's part, which Robolectric lacks): a small contacts provider
 * under ContactsContract.AUTHORITY holding the contacts that a test or the start command puts in.
 * It answers the queries that the app makes: the phone numbers (Phone.CONTENT_URI), the contacts
 * (Contacts.CONTENT_URI) and a number's lookup (PhoneLookup.CONTENT_FILTER_URI). The columns asked
 * for are given from each contact's id, name and number; others are null.
 */
public final class AddressBook extends ContentProvider {
    private final List<String[]> contacts = new ArrayList<>();

    /** Registers the address book for the app, with the contacts given as name, number pairs. */
    public static AddressBook register(String... nameNumberPairs) {
        AddressBook book = Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        for (int i = 0; i + 1 < nameNumberPairs.length; i += 2) {
            book.add(nameNumberPairs[i], nameNumberPairs[i + 1]);
        }
        return book;
    }

    /** Stores a contact of the app's own as the contact sync leaves an app user: the contact row and its subscriber row. */
    public static void storeAppUser(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put("name", name);
        contact.put("number", number);
        contact.put("phone_number", number);
        contact.put("processed_number", number);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_CONTACTS, null, contact);
        ContentValues subscriber = new ContentValues();
        subscriber.put("number", number);
        AppDatabase.get().getWritableDatabase().insert(AppDatabase.TABLE_SUBSCRIBERS, null, subscriber);
    }

    /** Adds a contact with one number; observers of the contact tables are told. */
    public void add(String name, String number) {
        synchronized (contacts) {
            contacts.add(new String[]{String.valueOf(contacts.size() + 1), name, number});
        }
        getContext().getContentResolver().notifyChange(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection
                : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        String lookup = uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString())
                ? uri.getLastPathSegment().replaceAll("[^0-9]", "") : null;
        MatrixCursor cursor = new MatrixCursor(columns);
        synchronized (contacts) {
            for (String[] contact : contacts) {
                if (lookup != null && !contact[2].replaceAll("[^0-9]", "").endsWith(lookup)) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case ContactsContract.Contacts._ID:
                        case ContactsContract.CommonDataKinds.Phone.CONTACT_ID:
                            row[i] = contact[0];
                            break;
                        case ContactsContract.Contacts.DISPLAY_NAME:
                            row[i] = contact[1];
                            break;
                        case ContactsContract.CommonDataKinds.Phone.NUMBER:
                            row[i] = contact[2];
                            break;
                        default:
                            row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the host's address book is filled by the host");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
