package com.solnetro.base.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.dao.CallLogDao;
import com.solnetro.base.data.db.dao.ContactDao;
import com.solnetro.base.data.db.dao.CustomNotificationParamsDao;
import com.solnetro.base.data.db.dao.SubscriberDao;

/**
 * The app's database file (elvaLioApp.db, the name DatabaseMediator checks), one table per entity.
 * The message log holds one row per message, with the columns that the message code reads back
 * (callerid, number, groupid, messagecontent, messagetype, date, filepath, is_encrypted) and the
 * rest of the state that a message log carries. The DAO accessors give the queries of one table.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "elvaLioApp.db";
    private static final int VERSION = 1;

    public static final String TABLE_MESSAGES = "messages";
    public static final String TABLE_IM_TIME_PAIRS = "im_time_pairs";
    public static final String TABLE_CUSTOM_NOTIFICATION_PARAMS = "custom_notification_params";
    public static final String TABLE_CONTACTS = "contacts";
    public static final String TABLE_BLOCKED_CONTACTS = "blocked_contacts";
    public static final String TABLE_SUBSCRIBERS = "subscribers";
    public static final String TABLE_CALL_LOG = "call_log";
    public static final String TABLE_SMS_LOG = "sms_log";
    public static final String TABLE_RETRY = "retry";
    public static final String TABLE_TOP_UP_LOG = "top_up_log";
    public static final String TABLE_GROUPS = "groups";
    public static final String TABLE_BURN_MESSAGE_INFO = "burn_message_info";
    public static final String TABLE_GROUP_MESSAGE_ELIGIBLE = "group_message_eligible";
    public static final String TABLE_HIDDEN_MESSAGES = "hidden_messages";
    public static final String TABLE_MESSAGE_STATUS = "message_status";
    public static final String TABLE_SCHEDULE_ROAMING = "schedule_roaming";
    public static final String TABLE_SUBSCRIBER_SENDER = "subscriber_sender";
    public static final String TABLE_GOOGLE_IN_APP_PURCHASES = "google_in_app_purchases";
    public static final String TABLE_BURN_TIMER = "burn_timer";

    private static volatile AppDatabase instance;

    private final CustomNotificationParamsDao customNotificationParamsDao = new CustomNotificationParamsDao(this);
    private final SubscriberDao subscriberDao = new SubscriberDao(this);
    private final CallLogDao callLogDao = new CallLogDao(this);
    private final ContactDao contactDao = new ContactDao(this);

    private AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    public static AppDatabase get() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(AppContext.getAccess().getContext());
                }
            }
        }
        return instance;
    }

    public CustomNotificationParamsDao customNotificationParamsDao() {
        return customNotificationParamsDao;
    }

    public SubscriberDao subscriberDao() {
        return subscriberDao;
    }

    public CallLogDao callLogDao() {
        return callLogDao;
    }

    public ContactDao contactDao() {
        return contactDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "callerid TEXT, "
                + "number TEXT, "
                + "groupid TEXT, "
                + "fromnumber TEXT, "
                + "tonumber TEXT, "
                + "sendernumber TEXT, "
                + "applicationname TEXT, "
                + "messagecontent TEXT, "
                + "messagetype INTEGER NOT NULL DEFAULT 0, "
                + "emoji TEXT, "
                + "emojitext TEXT, "
                + "date INTEGER NOT NULL DEFAULT 0, "
                + "duration INTEGER NOT NULL DEFAULT 0, "
                + "readstatus INTEGER NOT NULL DEFAULT 0, "
                + "deliverystatus INTEGER NOT NULL DEFAULT 0, "
                + "progress INTEGER NOT NULL DEFAULT -1, "
                + "status TEXT, "
                + "isoutgoing INTEGER NOT NULL DEFAULT 0, "
                + "filepath TEXT, "
                + "attachmentcount INTEGER NOT NULL DEFAULT 0, "
                + "securedata TEXT, "
                + "previewurl TEXT, "
                + "is_encrypted INTEGER NOT NULL DEFAULT 0, "
                + "is_sms INTEGER NOT NULL DEFAULT 0, "
                + "is_broadcast INTEGER NOT NULL DEFAULT 0, "
                + "broadcast_id TEXT, "
                + "is_important INTEGER NOT NULL DEFAULT 0, "
                + "mimetype TEXT, "
                + "notification INTEGER NOT NULL DEFAULT 0, "
                + "burn_timer INTEGER NOT NULL DEFAULT 0, "
                + "burn_scheduled INTEGER NOT NULL DEFAULT 0, "
                + "future_send_time INTEGER NOT NULL DEFAULT 0, "
                + "edit_count INTEGER NOT NULL DEFAULT 0)");
        // The time ranges of message history fetched from the server per chat (user "-1" and
        // group -1 for all chats), so that gaps can be fetched again.
        db.execSQL("CREATE TABLE " + TABLE_IM_TIME_PAIRS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "from_time INTEGER NOT NULL DEFAULT 0, "
                + "group_id INTEGER NOT NULL DEFAULT -1, "
                + "to_user TEXT, "
                + "to_time INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_CUSTOM_NOTIFICATION_PARAMS + " ("
                + "target TEXT PRIMARY KEY NOT NULL, "
                + "callRingTone TEXT, "
                + "callVibrationMode INTEGER NOT NULL DEFAULT 0, "
                + "messageRingTone TEXT, "
                + "messageVibrationMode INTEGER NOT NULL DEFAULT 0, "
                + "popUpNotification INTEGER NOT NULL DEFAULT 0, "
                + "notificationChannelID TEXT, "
                + "withGroupNotification INTEGER NOT NULL DEFAULT 0, "
                + "withCallSound INTEGER NOT NULL DEFAULT 0, "
                + "isCustomNotificationEnable INTEGER NOT NULL DEFAULT 0)");
        // One row per phone number of an address book contact.
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "contact_id TEXT, "
                + "name TEXT, "
                + "number TEXT, "
                + "phone_number TEXT, "
                + "processed_number TEXT, "
                + "photo_uri TEXT, "
                + "profile_picture TEXT, "
                + "profile_hash TEXT, "
                + "is_favorite INTEGER NOT NULL DEFAULT 0, "
                + "is_deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_BLOCKED_CONTACTS + " (processed_number TEXT PRIMARY KEY NOT NULL)");
        // The numbers known to be app users, with their presence (0 online, 1 offline, 2 busy,
        // 3 unknown, 4 sleeping, 5 voicemail).
        db.execSQL("CREATE TABLE " + TABLE_SUBSCRIBERS + " ("
                + "number TEXT PRIMARY KEY NOT NULL, "
                + "caller_id TEXT, "
                + "online_status INTEGER NOT NULL DEFAULT 3, "
                + "last_online_time INTEGER, "
                + "image_hash TEXT)");
        // One row per call: type 0 dialed, 1 incoming, 2 missed, 3 outgoing through an access
        // number, 5 rejected; calltype 1 is a paid (out) call, 0 a call inside the app.
        db.execSQL("CREATE TABLE " + TABLE_CALL_LOG + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "callid TEXT, "
                + "number TEXT, "
                + "groupid TEXT, "
                + "date INTEGER NOT NULL DEFAULT 0, "
                + "duration INTEGER NOT NULL DEFAULT 0, "
                + "calltype INTEGER NOT NULL DEFAULT 0, "
                + "type INTEGER NOT NULL DEFAULT 0, "
                + "is_video INTEGER NOT NULL DEFAULT 0, "
                + "record_file_path TEXT)");
        // One row per SMS; status 0 not delivered, 1 delivered.
        db.execSQL("CREATE TABLE " + TABLE_SMS_LOG + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "number TEXT, "
                + "date INTEGER NOT NULL DEFAULT 0, "
                + "content TEXT, "
                + "status INTEGER NOT NULL DEFAULT 0, "
                + "request_id TEXT, "
                + "future_time INTEGER NOT NULL DEFAULT 0, "
                + "groupid TEXT)");
        // The retries of messages not sent, one per request id.
        db.execSQL("CREATE TABLE " + TABLE_RETRY + " ("
                + "request_id TEXT PRIMARY KEY NOT NULL, "
                + "retry_interval INTEGER NOT NULL DEFAULT 0, "
                + "callerid TEXT, "
                + "is_group INTEGER NOT NULL DEFAULT 0, "
                + "retry_count INTEGER NOT NULL DEFAULT 0)");
        // One row per top-up id, with the server's status id.
        db.execSQL("CREATE TABLE " + TABLE_TOP_UP_LOG + " ("
                + "topupid INTEGER PRIMARY KEY NOT NULL, "
                + "number TEXT, "
                + "amount TEXT, "
                + "status INTEGER NOT NULL DEFAULT 0, "
                + "date INTEGER NOT NULL DEFAULT 0)");
        // Chat groups; number holds the members' numbers joined by ";".
        db.execSQL("CREATE TABLE " + TABLE_GROUPS + " ("
                + "groupid TEXT PRIMARY KEY NOT NULL, "
                + "groupname TEXT, "
                + "number TEXT, "
                + "is_member INTEGER NOT NULL DEFAULT 1, "
                + "is_encrypted INTEGER NOT NULL DEFAULT 0, "
                + "group_image TEXT, "
                + "admins TEXT, "
                + "creator TEXT, "
                + "group_type INTEGER NOT NULL DEFAULT 0, "
                + "public_key TEXT, "
                + "seed TEXT, "
                + "private_key TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_BURN_MESSAGE_INFO + " ("
                + "callerid TEXT PRIMARY KEY NOT NULL, "
                + "start_time INTEGER NOT NULL DEFAULT 0, "
                + "burn_timeout INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE " + TABLE_GROUP_MESSAGE_ELIGIBLE + " ("
                + "callerid TEXT NOT NULL, "
                + "groupid TEXT, "
                + "number TEXT NOT NULL, "
                + "PRIMARY KEY (callerid, number))");
        db.execSQL("CREATE TABLE " + TABLE_HIDDEN_MESSAGES + " (callerid TEXT PRIMARY KEY NOT NULL)");
        // Per receiver of a message: when it was delivered and seen (0 while not yet).
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE_STATUS + " ("
                + "callerid TEXT NOT NULL, "
                + "receiver TEXT NOT NULL, "
                + "delivered_time INTEGER NOT NULL DEFAULT 0, "
                + "seen_time INTEGER NOT NULL DEFAULT 0, "
                + "PRIMARY KEY (callerid, receiver))");
        // The numbers asked about in subscribe (subscribe 1) and unsubscribe (0) packets, by the
        // packet's call id; state 0 waiting to be sent, 1 sent, 2 answered.
        db.execSQL("CREATE TABLE " + TABLE_SUBSCRIBER_SENDER + " ("
                + "callerid TEXT NOT NULL, "
                + "number TEXT NOT NULL, "
                + "subscribe INTEGER NOT NULL DEFAULT 1, "
                + "state INTEGER NOT NULL DEFAULT 0, "
                + "PRIMARY KEY (number, subscribe))");
        // Store purchases not yet confirmed by the billing server, by purchase token.
        db.execSQL("CREATE TABLE " + TABLE_GOOGLE_IN_APP_PURCHASES + " ("
                + "purchase_token TEXT PRIMARY KEY NOT NULL, "
                + "product_id TEXT, "
                + "order_id TEXT, "
                + "purchase_time INTEGER NOT NULL DEFAULT 0)");
        // Scheduled roaming switches; month is zero-based.
        db.execSQL("CREATE TABLE " + TABLE_SCHEDULE_ROAMING + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "year INTEGER NOT NULL DEFAULT 0, "
                + "month INTEGER NOT NULL DEFAULT 0, "
                + "day INTEGER NOT NULL DEFAULT 0, "
                + "hour INTEGER NOT NULL DEFAULT 0, "
                + "minute INTEGER NOT NULL DEFAULT 0)");
        // The burn timer chosen per chat (a number or a group id): the picker row and its time.
        db.execSQL("CREATE TABLE " + TABLE_BURN_TIMER + " ("
                + "target TEXT PRIMARY KEY NOT NULL, "
                + "selection_index INTEGER NOT NULL DEFAULT 0, "
                + "burn_time_millis INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
