package com.solnetro.base.data.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import timber.log.Timber;

/** Hands contact work over to the phone's own contacts app (the native address book). */
public final class NativeContactUtil {
    private NativeContactUtil() {
    }

    /** Opens the contacts app's form for a new, empty contact. */
    public static void startCreateContactAction(Activity activity) {
        start(activity, new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI));
    }

    /** Opens the contacts app's form for a new contact with this number filled in. */
    public static void saveContact(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        start(activity, intent);
    }

    /** Lets the user add this number to a new or an existing contact. */
    public static void addToContact(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        start(activity, intent);
    }

    /**
     * Opens the address book contact that has this number for editing; a number that no contact
     * has gets the new-contact form instead.
     */
    public static void editContact(Activity activity, String number) {
        long contactId = -1;
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = activity.getContentResolver().query(lookup, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getLong(0);
            }
        } catch (SecurityException e) {
            Timber.e(e, "no contacts permission");
        }
        if (contactId < 0) {
            saveContact(activity, number);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        intent.putExtra("finishActivityOnSaveCompleted", true);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("no contacts app: %s", e.getMessage());
        }
    }
}
