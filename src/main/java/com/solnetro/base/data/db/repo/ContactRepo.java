package com.solnetro.base.data.db.repo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.paging.PositionalDataSource;

import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.contact.ContactDetails;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.elvalio.itelmobiledialer.types.ContactType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads and writes the contacts of the app's database: the phone's address book numbers, the
 * blocked numbers and, through the subscribers table, which numbers belong to app users.
 */
public final class ContactRepo {
    private static final ContactRepo instance = new ContactRepo();

    /** The names and pictures of the contact numbers, loaded on first use and after each change. */
    private MutableLiveData<List<ContactNameNumber>> nameNumberPairs;

    /** The paged sources handed out, invalidated when the contacts change. */
    private final List<DataSource<?, ?>> liveSources = new CopyOnWriteArrayList<>();

    private ContactRepo() {
    }

    public static ContactRepo get() {
        return instance;
    }

    /**
     * The contact list of the given kind, ordered by name, as a paged source. The filter matches
     * the name or the number (null or empty: all); numbers in exceptList are left out.
     */
    public PagingSource<Integer, QueryContactListItem> getPagedContacts(String searchFilter, ContactType type, List<String> exceptList) {
        ArrayList<String> args = new ArrayList<>();
        String where = contactListWhere(searchFilter, type, exceptList, args);
        ContactListSourceFactory factory = new ContactListSourceFactory(where, args.toArray(new String[0]));
        return factory.asPagingSourceFactory().invoke();
    }

    /** Sets the phone number (the caller id the server reports) of the contacts of the app user userId. */
    public void updatePhoneNumber(String callerId, String userId) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("phone_number", callerId);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_CONTACTS, values,
                "processed_number = ? OR number = ?", new String[]{userId, userId});
    }

    /** The contact name of this number, or null when the number is not in the contacts. */
    public String getNameByNumber(String number) {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT name FROM " + AppDatabase.TABLE_CONTACTS
                + " WHERE is_deleted = 0 AND (processed_number = ? OR phone_number = ? OR number = ?) LIMIT 1",
                new String[]{String.valueOf(number), String.valueOf(number), String.valueOf(number)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Whether this processed number is blocked. */
    public boolean isBlockedContact(String processedNumber) {
        return DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_BLOCKED_CONTACTS,
                "processed_number = ?", new String[]{String.valueOf(processedNumber)}) > 0;
    }

    /** Whether a contact number with this processed number is a favourite. */
    public boolean isFavorite(String processedNumber) {
        return DatabaseUtils.queryNumEntries(AppDatabase.get().getReadableDatabase(), AppDatabase.TABLE_CONTACTS,
                "processed_number = ? AND is_favorite = 1", new String[]{String.valueOf(processedNumber)}) > 0;
    }

    /** Marks the contact numbers with this processed number as favourite or not. */
    public void setFavorite(String processedNumber, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", favorite ? 1 : 0);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_CONTACTS, values,
                "processed_number = ?", new String[]{String.valueOf(processedNumber)});
        notifyContactsChanged();
    }

    /**
     * The favourite mark of the contact's number accountKey (its processed number): 1 marks it, 0
     * clears it. contactKey is the address book entry that the number belongs to.
     */
    public void updateFavStatus(String accountKey, String contactKey, int favorite) {
        setFavorite(accountKey, favorite == 1);
    }

    /**
     * The details of this number, loaded off the calling thread: from its contact when the number
     * is in the contacts, else from the number alone (its name is then the number).
     */
    public LiveData<ContactDetails> getContactDetailsByNumber(String number) {
        MutableLiveData<ContactDetails> details = new MutableLiveData<>();
        com.solnetro.base.data.db.Executor.ex(() -> details.postValue(loadContactDetails(number)));
        return details;
    }

    /** The details of this number, read on the calling thread (see getContactDetailsByNumber). */
    public ContactDetails loadContactDetails(String number) {
        String key = String.valueOf(number);
        ContactDetails details = new ContactDetails();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT name, number, phone_number, processed_number, "
                + "IFNULL(profile_picture, photo_uri) FROM " + AppDatabase.TABLE_CONTACTS
                + " WHERE is_deleted = 0 AND (processed_number = ? OR phone_number = ? OR number = ?) LIMIT 1",
                new String[]{key, key, key})) {
            if (cursor.moveToFirst()) {
                details.name = cursor.getString(0);
                details.contactNumber = cursor.getString(1);
                details.phoneNumber = cursor.getString(2);
                details.processedNumber = cursor.getString(3);
                details.contactPhoto = cursor.getString(4);
            } else {
                details.name = key;
                details.contactNumber = key;
                details.phoneNumber = key;
                details.processedNumber = key;
            }
        }
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT online_status, IFNULL(last_online_time, 0) FROM "
                + AppDatabase.TABLE_SUBSCRIBERS + " WHERE number = ? LIMIT 1", new String[]{String.valueOf(details.processedNumber)})) {
            if (cursor.moveToFirst()) {
                details.isSubscriber = true;
                details.presencestate = cursor.getInt(0);
                details.last_online_time = cursor.getLong(1);
            }
        }
        details.isBlocked = isBlockedContact(details.processedNumber);
        return details;
    }

    /** Deletes every stored contact (the address book is read again on the next sync). */
    public void deleteAllContacts() {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_CONTACTS, null, null);
        notifyContactsChanged();
    }

    /**
     * Replaces the contacts with the numbers read from the phone's address book, in one
     * transaction; a number that was a favourite stays one.
     */
    public void replaceAddressBookContacts(List<Contact> contacts) {
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            HashSet<String> favorites = new HashSet<>();
            try (Cursor cursor = db.query(AppDatabase.TABLE_CONTACTS, new String[]{"processed_number"}, "is_favorite = 1", null, null, null, null)) {
                while (cursor.moveToNext()) {
                    favorites.add(cursor.getString(0));
                }
            }
            db.delete(AppDatabase.TABLE_CONTACTS, "contact_id IS NULL OR contact_id != ?", new String[]{DIRECTORY_CONTACT_ID});
            for (Contact contact : contacts) {
                ContentValues values = new ContentValues();
                values.put("contact_id", contact.contactId);
                values.put("name", contact.name);
                values.put("number", contact.number);
                values.put("phone_number", contact.phoneNumber);
                values.put("processed_number", contact.processedNumber);
                values.put("photo_uri", contact.photoUri);
                values.put("profile_picture", contact.profilePicture);
                values.put("profile_hash", contact.profileHash);
                values.put("is_favorite", favorites.contains(contact.processedNumber) ? 1 : 0);
                db.insert(AppDatabase.TABLE_CONTACTS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyContactsChanged();
    }

    /** Blocks this processed number. */
    public void addBlockContact(String processedNumber) {
        ContentValues values = new ContentValues();
        values.put("processed_number", processedNumber);
        AppDatabase.get().getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_BLOCKED_CONTACTS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        CommonData.blockedNumber.add(processedNumber);
        notifyContactsChanged();
    }

    /** Unblocks this processed number. */
    public void deleteBlockContact(String processedNumber) {
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_BLOCKED_CONTACTS, "processed_number = ?", new String[]{processedNumber});
        CommonData.blockedNumber.remove(processedNumber);
        notifyContactsChanged();
    }

    /** Unblocks every number that is not in numbers, the processed numbers that stay blocked. */
    public void deleteBlockContactsNotINMap(List<String> numbers) {
        String where = null;
        if (!numbers.isEmpty()) {
            where = "processed_number NOT IN (" + TextUtils.join(",", Collections.nCopies(numbers.size(), "?")) + ")";
        }
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_BLOCKED_CONTACTS, where, where == null ? null : numbers.toArray(new String[0]));
        CommonData.blockedNumber.retainAll(numbers);
        notifyContactsChanged();
    }

    /** Every contact number that is not deleted. */
    public List<Contact> getAllContacts() {
        ArrayList<Contact> contacts = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT contact_id, name, number, phone_number, "
                + "processed_number, photo_uri, profile_picture, profile_hash FROM " + AppDatabase.TABLE_CONTACTS
                + " WHERE is_deleted = 0", null)) {
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.contactId = cursor.getString(0);
                contact.name = cursor.getString(1);
                contact.number = cursor.getString(2);
                contact.phoneNumber = cursor.getString(3);
                contact.processedNumber = cursor.getString(4);
                contact.photoUri = cursor.getString(5);
                contact.profilePicture = cursor.getString(6);
                contact.profileHash = cursor.getString(7);
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** Every contact number that is not deleted (as getAllContacts). */
    public List<Contact> getAll() {
        return getAllContacts();
    }

    /**
     * The contact numbers that belong to app users, each with the hash of the user's current
     * profile picture (from the subscribers table).
     */
    public List<com.solnetro.base.data.db.entities.ContactNumberPicture> getSubscriberImageHash() {
        ArrayList<com.solnetro.base.data.db.entities.ContactNumberPicture> pictures = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT DISTINCT c.processed_number, s.image_hash FROM "
                + AppDatabase.TABLE_CONTACTS + " c JOIN " + AppDatabase.TABLE_SUBSCRIBERS + " s ON s.number = c.processed_number"
                + " WHERE c.is_deleted = 0", null)) {
            while (cursor.moveToNext()) {
                com.solnetro.base.data.db.entities.ContactNumberPicture picture = new com.solnetro.base.data.db.entities.ContactNumberPicture();
                picture.processed_number = cursor.getString(0);
                picture.subscriberimagehash = cursor.getString(1);
                pictures.add(picture);
            }
        }
        return pictures;
    }

    /** Sets the profile picture file (path, may be null) and its hash of the contacts of this processed number. */
    public void updateProfilePicture(String processedNumber, String path, String hash) {
        ContentValues values = new ContentValues();
        values.put("profile_picture", path);
        values.put("profile_hash", hash);
        AppDatabase.get().getWritableDatabase().update(AppDatabase.TABLE_CONTACTS, values,
                "processed_number = ?", new String[]{String.valueOf(processedNumber)});
        notifyContactsChanged();
    }

    /** Deletes the contacts other than those of these processed numbers (an empty list deletes all). */
    public void deleteOtherContacts(List<String> keepNumbers) {
        String where = null;
        if (keepNumbers != null && !keepNumbers.isEmpty()) {
            where = "processed_number NOT IN (" + TextUtils.join(",", Collections.nCopies(keepNumbers.size(), "?")) + ")";
        }
        AppDatabase.get().getWritableDatabase().delete(AppDatabase.TABLE_CONTACTS, where,
                where == null ? null : keepNumbers.toArray(new String[0]));
        notifyContactsChanged();
    }

    /** The contact_id of the rows that come from the server's directory rather than the address book. */
    public static final String DIRECTORY_CONTACT_ID = "directory";

    /**
     * Keeps the server's directory contacts (the contact sync of a PBX dialer) in the contacts, in
     * one transaction: a contact the server marks deleted (isDeleted other than "0") is removed,
     * every other one is stored anew under its processed number.
     */
    public void saveDirectoryContacts(List<DirectorySearchContact> contacts) {
        SQLiteDatabase db = AppDatabase.get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (DirectorySearchContact contact : contacts) {
                if (contact.processedNumber == null) {
                    continue;
                }
                db.delete(AppDatabase.TABLE_CONTACTS, "contact_id = ? AND processed_number = ?",
                        new String[]{DIRECTORY_CONTACT_ID, contact.processedNumber});
                if (!"0".equals(contact.isDeleted)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("contact_id", DIRECTORY_CONTACT_ID);
                values.put("name", contact.name);
                values.put("number", contact.processedNumber);
                values.put("phone_number", contact.phoneNumber);
                values.put("processed_number", contact.processedNumber);
                db.insert(AppDatabase.TABLE_CONTACTS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyContactsChanged();
    }

    /**
     * The name and pictures of every contact number that is not deleted. The first call loads them
     * off the calling thread; each change of the contacts loads them again.
     */
    public synchronized LiveData<List<ContactNameNumber>> getNameNumberPairs() {
        if (nameNumberPairs == null) {
            nameNumberPairs = new MutableLiveData<>();
            com.solnetro.base.data.db.Executor.ex(() -> nameNumberPairs.postValue(loadNameNumberPairs()));
        }
        return nameNumberPairs;
    }

    private List<ContactNameNumber> loadNameNumberPairs() {
        ArrayList<ContactNameNumber> pairs = new ArrayList<>();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT processed_number, phone_number, name, profile_picture, photo_uri FROM "
                + AppDatabase.TABLE_CONTACTS + " WHERE is_deleted = 0", null)) {
            while (cursor.moveToNext()) {
                ContactNameNumber pair = new ContactNameNumber();
                pair.number = cursor.getString(0);
                pair.phoneNumber = cursor.getString(1);
                pair.name = cursor.getString(2);
                pair.profilePicture = cursor.getString(3);
                pair.photo_uri = cursor.getString(4);
                pairs.add(pair);
            }
        }
        return pairs;
    }

    /** Makes every paged contact list load anew, after the contacts tables have changed. */
    public void notifyContactsChanged() {
        List<DataSource<?, ?>> invalidated = new ArrayList<>(liveSources);
        for (DataSource<?, ?> source : invalidated) {
            source.invalidate();
        }
        liveSources.removeAll(invalidated);
        synchronized (this) {
            if (nameNumberPairs != null) {
                nameNumberPairs.postValue(loadNameNumberPairs());
            }
        }
    }

    private static final String CONTACT_LIST_SELECT = "SELECT c.contact_id, c.name, c.number, c.phone_number, c.processed_number, c.photo_uri, c.profile_picture, c.profile_hash, "
            + "(b.processed_number IS NOT NULL) AS is_blocked, s.number AS subscribe_number, IFNULL(s.online_status, 3) AS online_status "
            + "FROM " + AppDatabase.TABLE_CONTACTS + " c "
            + "LEFT JOIN " + AppDatabase.TABLE_BLOCKED_CONTACTS + " b ON b.processed_number = c.processed_number "
            + "LEFT JOIN " + AppDatabase.TABLE_SUBSCRIBERS + " s ON s.number = c.processed_number";

    private static String contactListWhere(String searchFilter, ContactType type, List<String> exceptList, List<String> args) {
        StringBuilder where = new StringBuilder("c.is_deleted = 0");
        if (type != null) {
            switch (type) {
                case APP:
                case APP_FOR_FORWARD:
                    where.append(" AND s.number IS NOT NULL");
                    break;
                case NON_APP:
                    where.append(" AND s.number IS NULL");
                    break;
                case FAVORITE:
                    where.append(" AND c.is_favorite = 1");
                    break;
                case BLOCKED:
                    where.append(" AND b.processed_number IS NOT NULL");
                    break;
                case NOT_BLOCKED:
                    where.append(" AND b.processed_number IS NULL");
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(searchFilter)) {
            where.append(" AND (c.name LIKE ? OR c.number LIKE ? OR c.processed_number LIKE ?)");
            String like = "%" + searchFilter + "%";
            args.add(like);
            args.add(like);
            args.add(like);
        }
        if (exceptList != null && !exceptList.isEmpty()) {
            where.append(" AND c.processed_number NOT IN (");
            for (int i = 0; i < exceptList.size(); i++) {
                where.append(i == 0 ? "?" : ", ?");
                args.add(exceptList.get(i));
            }
            where.append(")");
        }
        return where.toString();
    }

    private final class ContactListSourceFactory extends DataSource.Factory<Integer, QueryContactListItem> {
        private final String where;
        private final String[] args;

        ContactListSourceFactory(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        @Override
        public DataSource<Integer, QueryContactListItem> create() {
            ContactListSource source = new ContactListSource(where, args);
            liveSources.add(source);
            return source;
        }
    }

    /** Loads the rows of one contact list query by position. */
    private static final class ContactListSource extends PositionalDataSource<QueryContactListItem> {
        private final String where;
        private final String[] args;

        ContactListSource(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        private int count() {
            return (int) DatabaseUtils.longForQuery(AppDatabase.get().getReadableDatabase(),
                    "SELECT COUNT(*) FROM (" + CONTACT_LIST_SELECT + " WHERE " + where + ")", args);
        }

        private List<QueryContactListItem> rows(int offset, int limit) {
            String[] rowArgs = new String[args.length + 2];
            System.arraycopy(args, 0, rowArgs, 0, args.length);
            rowArgs[args.length] = String.valueOf(limit);
            rowArgs[args.length + 1] = String.valueOf(offset);
            ArrayList<QueryContactListItem> items = new ArrayList<>();
            try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery(CONTACT_LIST_SELECT + " WHERE " + where
                    + " ORDER BY c.name COLLATE NOCASE, c.processed_number LIMIT ? OFFSET ?", rowArgs)) {
                while (cursor.moveToNext()) {
                    QueryContactListItem item = new QueryContactListItem();
                    item.contactId = cursor.getString(0);
                    item.name = cursor.getString(1);
                    item.number = cursor.getString(2);
                    item.phoneNumber = cursor.getString(3);
                    item.processedNumber = cursor.getString(4);
                    item.photoUri = cursor.getString(5);
                    item.profilePicture = cursor.getString(6);
                    item.profileHash = cursor.getString(7);
                    item.isBlocked = cursor.getInt(8) != 0;
                    item.subscribeNumber = cursor.getString(9);
                    item.onlineStatus = cursor.getInt(10);
                    items.add(item);
                }
            }
            return items;
        }

        @Override
        public void loadInitial(LoadInitialParams params, LoadInitialCallback<QueryContactListItem> callback) {
            int total = count();
            int position = computeInitialLoadPosition(params, total);
            int size = computeInitialLoadSize(params, position, total);
            callback.onResult(rows(position, size), position, total);
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<QueryContactListItem> callback) {
            callback.onResult(rows(params.startPosition, params.loadSize));
        }
    }

    public androidx.lifecycle.LiveData<Boolean> isBlockedContactLive(String processedNumber) {
        androidx.lifecycle.MutableLiveData<Boolean> liveData = new androidx.lifecycle.MutableLiveData<>();
        com.solnetro.base.data.db.Executor.ex(() -> liveData.postValue(isBlockedContact(processedNumber)));
        return liveData;
    }

    public androidx.lifecycle.LiveData<String> getLiveProfileImage(String processedNumber) {
        androidx.lifecycle.MutableLiveData<String> liveData = new androidx.lifecycle.MutableLiveData<>();
        com.solnetro.base.data.db.Executor.ex(() -> liveData.postValue(com.solnetro.base.data.ProfilePictureDataProvider.getProfilePicturePath(processedNumber)));
        return liveData;
    }
}
