/*
 * Exposes the chat table of ChatDatabaseHelper through a ContentProvider. onCreate builds the
 * authority from the app's package name and registers two URIs: chat for the whole table (code 1)
 * and chat/# for one row by _id (code 2). query, update and delete accept both codes, insert
 * accepts only the table code, and any other URI throws IllegalArgumentException. Each write calls
 * notifyChange on the given URI, and each query cursor is registered on its URI, so observers
 * refresh after a change.
 */
package com.elvalio.revechatsdk.data.local.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import tg.KotlinUtils;

import xp.ChatDatabaseHelper;

public class AppContentProvider extends ContentProvider {
    /**
     * Static, so the matcher and authority are shared by all instances. They are filled in
     * onCreate, so match returns NO_MATCH for every URI before then.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static String authority;
    public ChatDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Appending the package name gives each host app a different authority string.
        authority = "com.elvalio.revechatsdk.contentprovider." + getContext().getApplicationContext().getPackageName();
        uriMatcher.addURI(authority, "chat", 1);
        uriMatcher.addURI(authority, "chat/#", 2);
        dbHelper = new ChatDatabaseHelper(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projections, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor;
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 2:
                queryBuilder.setTables("chat");
                KotlinUtils.checkProjection(projections);
                // adding the ID to the original query
                queryBuilder.appendWhere("_id" + "=" + uri.getLastPathSegment());
                break;
            case 1:
                queryBuilder.setTables("chat");
                KotlinUtils.checkProjection(projections);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Both URI forms read through the writable database. For chat/#, the query builder
        // combines the appended id test with the caller's selection.
        cursor = queryBuilder.query(dbHelper.getWritableDatabase(), projections, selection, selectionArgs, null, null, sortOrder);
        // Registering the cursor on the request URI lets the notifyChange calls in insert, delete
        // and update tell its observers to requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        Uri mUri;
        switch (uriType) {
            case 1:
                long id = sqlDB.insert("chat", null, values);
                // The returned Uri is the table Uri with the row id appended. If the insert fails,
                // SQLiteDatabase.insert returns -1 and null is returned.
                mUri = id == -1 ? null : ContentUris.withAppendedId(uri, id);
                break;
            default:
                // chat/# is rejected here as well, so rows are inserted only through the table
                // URI.
                throw new IllegalArgumentException("Unknown URI: null");
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return mUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        int rowsDeleted;
        switch (uriType) {
            case 1:
                // With the table URI, the caller's selection and arguments pass through unchanged,
                // and a null selection deletes every row.
                rowsDeleted = sqlDB.delete("chat", selection, selectionArgs);
                break;
            case 2:
                // The id is the last path segment, which the # pattern limits to digits.
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDB.delete("chat", "_id" + "=" + id, null);
                } else {
                    // The caller's selection is joined to the id test. For example, id 5 with
                    // "read=?" gives "_id=5 and (read=?)". The selectionArgs fill only the caller's
                    // placeholders.
                    rowsDeleted = sqlDB.delete("chat", "_id" + "=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Returns the number of rows removed. Observers of the request URI are notified even when
        // that number is zero.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
        int rowsUpdated;
        switch (uriType) {
            case 1:
                // Follows the same rules as delete: a null selection on the table URI updates
                // every row, and for chat/# the caller's selection is joined to the id test with
                // "and".
                rowsUpdated = sqlDB.update("chat", values, selection, selectionArgs);
                break;
            case 2:
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update("chat", values, "_id" + "=" + id, null);
                } else {
                    rowsUpdated = sqlDB.update("chat", values, "_id" + "=" + id + " and (" + selection + ")", selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
