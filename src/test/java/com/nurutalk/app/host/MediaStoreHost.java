package com.nurutalk.app.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (the host's part, which Robolectric lacks): a small provider under
 * MediaStore.AUTHORITY listing the files that a test puts in, as images or videos by their MIME
 * type. It answers the gallery picker's query of the files table with the columns asked for.
 */
public final class MediaStoreHost extends ContentProvider {
    private final List<String[]> files = new ArrayList<>();

    /** Registers the media store with the files given as path, MIME type pairs. */
    public static MediaStoreHost register(String... pathMimePairs) {
        MediaStoreHost store = Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        for (int i = 0; i + 1 < pathMimePairs.length; i += 2) {
            store.files.add(new String[]{String.valueOf(store.files.size() + 1), pathMimePairs[i], pathMimePairs[i + 1]});
        }
        return store;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Files.FileColumns._ID:
                        row[i] = file[0];
                        break;
                    case MediaStore.Files.FileColumns.DATA:
                        row[i] = file[1];
                        break;
                    case MediaStore.Files.FileColumns.MIME_TYPE:
                        row[i] = file[2];
                        break;
                    case MediaStore.Files.FileColumns.MEDIA_TYPE:
                        row[i] = file[2].startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                        break;
                    case MediaStore.Files.FileColumns.SIZE:
                        row[i] = new File(file[1]).length();
                        break;
                    default:
                        row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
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
