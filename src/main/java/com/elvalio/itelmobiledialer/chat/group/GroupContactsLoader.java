package com.elvalio.itelmobiledialer.chat.group;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;
import com.solnetro.base.data.db.AppDatabase;

/**
 * The contacts that the group member picker lists (columns _id, name, processed_number), by name,
 * those whose name or number holds the picker's search text; mode 1 lists only app users.
 */
public class GroupContactsLoader extends AsyncTaskLoader<Cursor> {
    private final String filter;
    private final int mode;

    public GroupContactsLoader(Context context, CreateGroupActivity activity, int mode) {
        super(context);
        this.filter = activity.searchField == null ? "" : activity.searchField.getText().toString().trim();
        this.mode = mode;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Cursor loadInBackground() {
        String like = "%" + filter + "%";
        return AppDatabase.get().getReadableDatabase().rawQuery("SELECT MIN(c._id) AS _id, c.name, c.processed_number FROM "
                + AppDatabase.TABLE_CONTACTS + " c " + (mode == 1 ? "" : "LEFT ") + "JOIN " + AppDatabase.TABLE_SUBSCRIBERS
                + " s ON s.number = c.processed_number WHERE c.is_deleted = 0 AND (c.name LIKE ? OR c.processed_number LIKE ?)"
                + " GROUP BY c.processed_number ORDER BY c.name COLLATE NOCASE", new String[]{like, like});
    }
}
