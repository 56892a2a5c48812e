/*
 * Packs ten kinds of deferred work into one Runnable: an integer task type picks the branch, and
 * two untyped arguments plus a boolean flag carry that branch's inputs. run() casts the arguments
 * back to the types each branch expects, so a caller must pair each task type with matching
 * objects or a ClassCastException follows. The branches cover torch control, notification delegate
 * setup, a call options dialog, two message and history hand-offs, merging of stored history time
 * ranges, resetting an audio row in a call log list, starting a call, building a delete request,
 * and answering pending delivery reports. All fields are final, so running the same instance again
 * repeats the same work on the same inputs.
 */
package androidx.camera.camera2.internal;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomDatabase;

import app.util3.AppUtils;
import calllog.CallLogAdapter;
import calllog.CallLogViewHolder;
import calloptions.CallOptionClickListener;
import calloptions.CallOptionsDialog;
import calloptions.CallOptionsDismissListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.chat.media.AudioMessage;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.imageProcessors.MediaCompressUtils;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryResponseHandler;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessageToSend;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySession;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.util.CallUtil;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.elvalio.itelmobiledialer.util.ImCaches;
import com.elvalio.itelmobiledialer.util.MessageDispatcher;

import androidx.room.util.CursorUtil;

import databinding.AudioRowBinding;
import app.databinding.CallingOptionSlideUpDialogBinding;

import androidx.room.util.DBUtil;

import dialogactions.DialogBindingClickListener;

import historydb.MessageHistoryTimelineDao;
import historyentity.MessageHistoryTimeline;
import historyrequest.HistoryRequests;

import androidx.room.RoomSQLiteQuery;
import app.messages.DebugUtils;

import stringutil.RoomInListSql;

import timeline.TimelineTracker;
import app.model.TimestampRecord;

import typeconv.IntConverters;

import freemarker.core.y3_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import timber.log.Timber;
import android.view.Gravity;

/**
 * Holds no state beyond the four final fields, so it can be handed to any executor or handler.
 */
public final class p2_2 implements Runnable {
    /**
     * Per-branch switch: torch on or off, set or clear the notification delegate, enable the gated
     * call options, and so on, as read in run().
     */
    public final boolean flag;
    /**
     * First input of the selected branch: for example the TorchControl in case 0, the Context in
     * case 1, or the set of group or user keys in case 5.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Selects the branch in run(); cases 0 to 8 are explicit, and every other value falls into the
     * delivery-report branch.
     */
    public final int taskType;

    /**
     * General constructor; the caller must supply a taskType whose branch matches the runtime
     * types of both arguments.
     */
    public p2_2(Object firstArg, int taskType, Object secondArg, boolean flag) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
    }

    /**
     * Fixes the type to 1, the notification delegate branch, which completes the given task source
     * when done.
     */
    public p2_2(Context context, boolean flag, TaskCompletionSource taskCompletionSource) {
        this.taskType = 1;
        this.firstArg = context;
        this.flag = flag;
        this.secondArg = taskCompletionSource;
    }

    /**
     * Fixes the type to 7, the call branch; the number goes into firstArg and the activity into
     * secondArg, the reverse of the parameter order.
     */
    public p2_2(Activity activity, String str, boolean z) {
        this.taskType = 7;
        this.flag = z;
        this.firstArg = str;
        this.secondArg = activity;
    }

    @Override
    public final void run() {
        // Copies the fields into locals once; each branch then casts obj2 (firstArg) and obj
        // (secondArg) to its own types.
        int i2 = this.taskType;
        boolean z = this.flag;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        switch (i2) {
            // Passes the future completer along with ON or OFF chosen by the flag; TorchControl
            // finishes the work and completes the future.
            case 0:
                ((TorchControl) obj2).enableTorchInternal((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) obj, z ? TorchControl.ON : TorchControl.OFF);
                return;
            case 1:
                Context context = (Context) obj2;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
                try {
                    // Only proceeds when the binder caller has the app's own uid; any other caller
                    // just gets an error log.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when getApplicationContext() returns
                        // null, so the preference write still happens.
                        SharedPreferences.Editor edit = (applicationContext == null ? context : applicationContext)
                                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                        // Flag false means clear the delegate, but only when it is currently the
                        // Google Play services package; a delegate set to anything else is left
                        // untouched.
                        if (!z) {
                            if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                                notificationManager.setNotificationDelegate(null);
                            } else {
                                return;
                            }
                        } else {
                            notificationManager.setNotificationDelegate("com.google.android.gms");
                        }
                    } else {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    }
                    return;
                } finally {
                    // Runs on every exit from the try, including the uid mismatch and early return
                    // paths and thrown exceptions, so a waiter on the task is never left hanging.
                    taskCompletionSource.trySetResult(null);
                }
            // Shows a bottom call options sheet for the processed number, with the flag deciding
            // whether the two gated options can be used.
            case 2:
                DialpadFragment dialpadFragment = (DialpadFragment) obj2;
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialpadFragment, "$this_apply");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$processedNumber");
                Timber.Forest.d("MakingCall");
                FragmentActivity fragmentActivity = dialpadFragment.getActivity();
                // The dialog, its binding and each click listener share the same activity and
                // number, so every option acts on this one call.
                final CallOptionsDialog vVar = new CallOptionsDialog(fragmentActivity, R.style.DialogSlideAnim);
                CallingOptionSlideUpDialogBinding v3Var = (CallingOptionSlideUpDialogBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(fragmentActivity), R.layout.calling_pption_slideup_dialog, null, false);
                vVar.setContentView(v3Var.getRoot());
                Window window = vVar.getWindow();
                Objects.requireNonNull(window);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a full-width
                // sheet that is pinned to the bottom just below.
                window.setLayout(-1, -2);
                Window window2 = vVar.getWindow();
                Objects.requireNonNull(window2);
                window2.setGravity(Gravity.BOTTOM);
                View view = v3Var.optionsGroup;
                View view2 = v3Var.secondGatedOption;
                View view3 = v3Var.firstGatedOption;
                // With the flag false the group is dimmed to 30 percent opacity, and the gated
                // options are disabled and get no click listener at all.
                if (z) {
                    view.setAlpha(1.0f);
                    view3.setEnabled(true);
                    view2.setEnabled(true);
                } else {
                    view.setAlpha(0.3f);
                    view3.setEnabled(false);
                    view2.setEnabled(false);
                }
                // The last constructor argument selects which call option a listener performs: 0
                // and 1 for the gated options, 2 for the first open option.
                int i4 = 0;
                if (z) {
                    view3.setOnClickListener(new CallOptionClickListener(vVar, fragmentActivity, str, i4));
                }
                if (z) {
                    view2.setOnClickListener(new CallOptionClickListener(vVar, fragmentActivity, str, 1));
                }
                // The two open options get listeners whatever the flag is.
                v3Var.firstOpenOption.setOnClickListener(new CallOptionClickListener(vVar, fragmentActivity, str, 2));
                v3Var.secondOpenOption.setOnClickListener(new DialogBindingClickListener(vVar, v3Var, fragmentActivity, str, 1));
                vVar.getWindow().setLayout(-1, -2);
                vVar.getWindow().setGravity(Gravity.BOTTOM);
                // The dismiss listener is tied to the activity rather than the number, so it does
                // its work however the sheet is closed.
                vVar.setOnDismissListener(new CallOptionsDismissListener(fragmentActivity, i4));
                vVar.show();
                // The keyboard is hidden only if show() actually displayed the dialog.
                if (vVar.isShowing()) {
                    AppUtils.hideKeyboard(fragmentActivity);
                }
                return;
            // Hands one incoming socket message to E2EMessaging, with the flag passed through
            // unchanged.
            case 3:
                E2EMessaging.processSingleMessage((E2EMessaging) obj2, (WSSingleMessage) obj, z);
                return;
            // Hands a batch of fetched history messages to the response handler, with the flag
            // passed through unchanged.
            case 4:
                IMHistoryResponseHandler.runAddHistoryMessage((IMHistoryResponseHandler) obj2, (ArrayList) obj, z);
                return;
            // Reloads the stored history time ranges for a set of users or groups, merges
            // overlapping ranges, rewrites them, and can request missing history; the map in
            // secondArg gives a reference record per key.
            case 5:
                HashSet hashSet = (HashSet) obj2;
                HashMap hashMap = (HashMap) obj;
                // Copies the set into a list so placeholders and bound values share one fixed
                // order.
                ArrayList arrayList = new ArrayList(hashSet);
                MessageHistoryTimelineDao timelineDao = SDKDatabase.getInstance().historyTimelineDao();
                Objects.requireNonNull(timelineDao);
                // Builds an IN clause with one "?" per key; for three keys the SQL ends in "IN
                // (?,?,?)".
                StringBuilder q = RoomInListSql.startBuilder("SELECT * FROM messageHistoryTimeline WHERE group_or_user IN (");
                int size = arrayList.size();
                DebugUtils.appendPlaceholders(size, q);
                q.append(")");
                String sb = q.toString();
                TreeMap treeMap = RoomSQLiteQuery.queryPool;
                // The acquired query is sized to the key count, and bind indexes start at 1 to
                // match SQLite's parameter numbering.
                RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sb, size);
                int argIndex = 1;
                // Null keys are bound as SQL NULL, while every other key is bound as a string.
                for (String groupOrUser : (ArrayList<String>) arrayList) {
                    if (groupOrUser == null) {
                        roomQuery.bindNull(argIndex);
                    } else {
                        roomQuery.bindString(argIndex, groupOrUser);
                    }
                    argIndex++;
                }
                ((RoomDatabase) timelineDao.database).assertNotSuspendingTransaction();
                // Rows are copied into MessageHistoryTimeline objects; a null group_or_user column
                // stays null, and date columns go through MediaCompressUtils.toDate.
                Cursor cursor = DBUtil.query((RoomDatabase) timelineDao.database, roomQuery, false, null);
                ArrayList timelines;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int groupOrUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_or_user");
                    int fromDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_date");
                    int toDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "to_date");
                    int isGroupChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_group_chat");
                    int count = cursor.getCount();
                    timelines = new ArrayList(count);
                    // The list is presized to the row count, and one timeline is built per row in
                    // cursor order.
                    while (cursor.moveToNext()) {
                        MessageHistoryTimeline timeline = new MessageHistoryTimeline();
                        timeline.id = cursor.getLong(idIndex);
                        if (cursor.isNull(groupOrUserIndex)) {
                            timeline.groupOrUser = null;
                        } else {
                            timeline.groupOrUser = cursor.getString(groupOrUserIndex);
                        }
                        timeline.fromDate = MediaCompressUtils.toDate(cursor.isNull(fromDateIndex) ? null
                                : Long.valueOf(cursor.getLong(fromDateIndex)));
                        timeline.toDate = MediaCompressUtils.toDate(cursor.isNull(toDateIndex) ? null
                                : Long.valueOf(cursor.getLong(toDateIndex)));
                        timeline.isGroupChat = IntConverters.toBoolean(cursor.getInt(isGroupChatIndex));
                        timelines.add(timeline);
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if a column lookup
                    // throws.
                    cursor.close();
                    roomQuery.release();
                }
                // Group the stored ranges by user or group, keeping first-seen order of the keys
                HashMap timelinesByTarget = new HashMap();
                ArrayList targets = new ArrayList();
                for (MessageHistoryTimeline timeline : (ArrayList<MessageHistoryTimeline>) timelines) {
                    Long.toString(timeline.id);
                    long fromTime = timeline.fromDate.getTime();
                    long toTime = timeline.toDate.getTime();
                    String target = timeline.groupOrUser;
                    boolean isGroupChat = timeline.isGroupChat;
                    TimestampRecord record = new TimestampRecord(fromTime, toTime, target, isGroupChat);
                    // Records keep cursor row order inside each key's list, since the merge below
                    // only compares neighbours.
                    if (timelinesByTarget.containsKey(target)) {
                        ((ArrayList) timelinesByTarget.get(target)).add(record);
                        continue;
                    }
                    ArrayList records = new ArrayList();
                    records.add(record);
                    timelinesByTarget.put(target, records);
                    targets.add(target);
                }
                // Merge overlapping or duplicate ranges from the end of each list
                for (Map.Entry entry : (Set<Map.Entry>) timelinesByTarget.entrySet()) {
                    ArrayList value = (ArrayList) entry.getValue();
                    // A key with a single record is neither adjusted nor merged, and no history
                    // request is sent for it.
                    if (value.size() > 1) {
                        // The reference record comes from the secondArg map under the same key;
                        // the record returned by y3_2.b(value, 1) has its fromTime lowered to the
                        // reference fromTime when it starts later.
                        TimestampRecord latest = (TimestampRecord) hashMap.get(entry.getKey());
                        if (((TimestampRecord) y3_2.b(value, 1)).fromTime > latest.fromTime) {
                            ((TimestampRecord) y3_2.b(value, 1)).fromTime = latest.fromTime;
                        }
                        // Walks backward over neighbouring pairs. Each step either merges the
                        // pair, drops an exact duplicate, or stops at the first distinct pair that
                        // does not overlap, so only a trailing run gets merged. For
                        // [100,200],[300,400],[350,500] the last two become [300,500], and then
                        // 300 > 200 stops the walk.
                        for (int index = value.size() - 1; index > 0; index--) {
                            long fromTime = ((TimestampRecord) value.get(index)).fromTime;
                            int previous = index - 1;
                            // Overlap means the later record starts at or before the earlier one
                            // ends. The earlier record then keeps the earlier of the two starts and
                            // the later of the two ends, and the later one is dropped. For
                            // [100, 200] followed by [150, 300], the result is the single record
                            // [100, 300].
                            if (fromTime <= ((TimestampRecord) value.get(previous)).toTime) {
                                ((TimestampRecord) value.get(previous)).toTime = Math.max(((TimestampRecord) value.get(previous)).toTime, ((TimestampRecord) value.get(index)).toTime);
                                ((TimestampRecord) value.get(previous)).fromTime = Math.min(((TimestampRecord) value.get(previous)).fromTime, ((TimestampRecord) value.get(index)).fromTime);
                                value.remove(index);
                            } else {
                                // A pair that does not overlap is removed only when both bounds
                                // match exactly; any other difference ends the walk for this key.
                                if (((TimestampRecord) value.get(index)).fromTime != ((TimestampRecord) value.get(previous)).fromTime
                                        || ((TimestampRecord) value.get(index)).toTime != ((TimestampRecord) value.get(previous)).toTime) {
                                    break;
                                }
                                value.remove(index);
                            }
                        }
                    }
                }
                // Deletes every stored row for the keys found in the query, then reinserts the
                // merged records below; keys in the set with no rows are not touched.
                MessageHistoryTimelineDao deleteDao = SDKDatabase.getInstance().historyTimelineDao();
                StringBuilder deleteBuilder = RoomInListSql.startQueryBuilder((RoomDatabase) deleteDao.database,
                        "DELETE FROM messageHistoryTimeline WHERE group_or_user IN (");
                // Placeholder count and bind order come from the targets list, so each "?" lines
                // up with one key.
                DebugUtils.appendPlaceholders(targets.size(), deleteBuilder);
                String deleteSql = deleteBuilder.append(")").toString();
                androidx.sqlite.db.SupportSQLiteStatement statement = ((RoomDatabase) deleteDao.database).compileStatement(deleteSql);
                int deleteArgIndex = 1;
                for (String target : (ArrayList<String>) targets) {
                    if (target == null) {
                        statement.bindNull(deleteArgIndex);
                    } else {
                        statement.bindString(deleteArgIndex, target);
                    }
                    deleteArgIndex++;
                }
                ((RoomDatabase) deleteDao.database).beginTransaction();
                // The delete runs in its own transaction, and endTransaction in the finally rolls
                // it back if setTransactionSuccessful was not reached.
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) deleteDao.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) deleteDao.database).endTransaction();
                }
                // Store the merged ranges again, requesting missing history first when needed
                for (Map.Entry entry2 : (Set<Map.Entry>) timelinesByTarget.entrySet()) {
                    ArrayList value2 = (ArrayList) entry2.getValue();
                    // Only with the flag false and more than one record left after merging: the
                    // record is tracked, and history for the key is requested from that record's
                    // fromTime.
                    if (!z && value2.size() > 1) {
                        TimelineTracker.track((TimestampRecord) y3_2.b(value2, 1));
                        Timber.i("sendUserOrGroupHistoryRequest from recalibrateOverLappedEntries for :"
                                + ((TimestampRecord) y3_2.b(value2, 1)).groupOrUser + " from: "
                                + ((TimestampRecord) value2.get(value2.size() - 1)).fromTime);
                        String requestTarget = ((TimestampRecord) value2.get(value2.size() - 1)).groupOrUser;
                        boolean requestIsGroup = ((TimestampRecord) y3_2.b(value2, 1)).isGroupChat;
                        HistoryRequests.sendUserOrGroupHistoryRequest(((TimestampRecord) y3_2.b(value2, 1)).fromTime, requestTarget);
                    }
                    // Every record left for the key is inserted as its own row, with epoch
                    // milliseconds converted back to Date.
                    for (int position = 0; position < value2.size(); position++) {
                        TimestampRecord record = (TimestampRecord) value2.get(position);
                        MessageHistoryTimelineDao insertDao = SDKDatabase.getInstance().historyTimelineDao();
                        com.bumptech.glide.k_2 builder = new com.bumptech.glide.k_2(7);
                        builder.b = record.groupOrUser;
                        long from = record.fromTime;
                        builder.c = new Date(from);
                        long to = record.toTime;
                        builder.d = new Date(to);
                        builder.a_3 = record.isGroupChat;
                        insertDao.insert(builder.c());
                    }
                }
                return;
            case 6:
                CallLogAdapter callLogAdapter = (CallLogAdapter) obj2;
                CallLogViewHolder viewHolder = (CallLogViewHolder) obj;
                Objects.requireNonNull(callLogAdapter);
                // The loading view is hidden and the player controls are shown.
                viewHolder.binding.loadingView.setVisibility(View.GONE);
                AudioRowBinding rowBinding = viewHolder.binding;
                rowBinding.playButton.setVisibility(View.VISIBLE);
                rowBinding.playerContainer.setVisibility(View.VISIBLE);
                rowBinding.playerInfoView.setVisibility(View.VISIBLE);
                // With the flag set, the adapter's playing state is cleared (no audio playing,
                // position -1, no path) so no row stays marked as playing.
                if (z) {
                    // The old path is read before it is cleared, so the player receives the file
                    // that was playing, along with this row's seek bar, duration text and play
                    // button.
                    String str2 = callLogAdapter.playingPath;
                    callLogAdapter.audioPlaying = false;
                    callLogAdapter.playingPosition = -1;
                    callLogAdapter.playingPath = null;
                    AudioMessage audioMessage = new AudioMessage(str2, str2, rowBinding.seekBar, rowBinding.durationText, rowBinding.playButton);
                    ChatMediaPlayer.getInstance().handleAudioClick(audioMessage);
                    return;
                }
                return;
            // Starts a call from the activity to the number in firstArg.
            case 7:
                String str3 = (String) obj2;
                Activity activity = (Activity) obj;
                // With the flag set, the stored contact's processed form of the number is used
                // when it exists; if it is empty or null the raw number is dialled, which is also
                // what happens with the flag false.
                if (z) {
                    AppDatabase appDatabase = AppDatabase.get();
                    String processedNumberByPhoneNumber = appDatabase.contactDao().getProcessedNumberByPhoneNumber(str3);
                    if (!TextUtils.isEmpty(processedNumberByPhoneNumber)) {
                        CallUtil.startCall(activity, processedNumberByPhoneNumber);
                        return;
                    } else {
                        CallUtil.startCall(activity, str3);
                        return;
                    }
                }
                CallUtil.startCall(activity, str3);
                return;
            // Builds and sends a delete request for the message whose call id is in secondArg.
            case 8:
                E2eCallbackHolder e2eCallbackHolder = (E2eCallbackHolder) obj2;
                String str4 = (String) obj;
                ArrayList arrayList2 = E2eCallbackHolder.callbacks;
                Objects.requireNonNull(e2eCallbackHolder);
                MessageRepo messageRepo = MessageRepo.get();
                Message messageByCallId = messageRepo.getMessageByCallId(str4);
                WsDeleteMessageRequest wsDeleteMessageRequest = new WsDeleteMessageRequest();
                // Flag true uses subject "deleteMessage" and false uses "deleteMessageForAll".
                wsDeleteMessageRequest.setSubject(z ? "deleteMessage" : "deleteMessageForAll");
                WsDeleteMessageBody wsDeleteMessageBody = new WsDeleteMessageBody();
                wsDeleteMessageBody.setMessage_cid(str4);
                wsDeleteMessageBody.setTimestamp(messageByCallId.date.getTime());
                // An empty group id leaves the field unset; a group id that is not numeric, such
                // as "abc", sets it to null explicitly.
                if (!TextUtils.isEmpty(messageByCallId.groupId)) {
                    try {
                        wsDeleteMessageBody.setGroupId(Long.valueOf(Long.parseLong(messageByCallId.groupId)));
                    } catch (Exception unused) {
                        wsDeleteMessageBody.setGroupId(null);
                    }
                }
                // messageType 0 puts the current user as sender and the message's number as
                // receiver; any other type swaps the two.
                if (messageByCallId.messageType == 0) {
                    wsDeleteMessageBody.setFrom(PreferenceDataManager.getUserName());
                    wsDeleteMessageBody.setToUser(messageByCallId.number);
                } else {
                    wsDeleteMessageBody.setToUser(PreferenceDataManager.getUserName());
                    wsDeleteMessageBody.setFrom(messageByCallId.number);
                }
                wsDeleteMessageRequest.setBody(wsDeleteMessageBody);
                e2eCallbackHolder.sendRequest(wsDeleteMessageRequest);
                return;
            // Answers a pending delivery report: firstArg supplies the subject, secondArg the
            // sessions, and the flag decides whether delivered states are written.
            default:
                WsDeliveryPendingMessage wsDeliveryPendingMessage = (WsDeliveryPendingMessage) obj2;
                WsDeliveryPendingMessage wsDeliveryPendingMessage2 = (WsDeliveryPendingMessage) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wsDeliveryPendingMessage2, "$it");
                // The reply lists every session id and is sent once after the loop, however many
                // lookups fail.
                WsDeliveryPendingMessageToSend wsDeliveryPendingMessageToSend = new WsDeliveryPendingMessageToSend();
                wsDeliveryPendingMessageToSend.setToUser(null);
                wsDeliveryPendingMessageToSend.setSubject(wsDeliveryPendingMessage.getSubject());
                wsDeliveryPendingMessageToSend.setSessionList(new ArrayList<>());
                // adjustedTime is read fresh for each session, so a delivery or seen time from one
                // session never carries over to the next.
                for (DeliverySession deliverySession : wsDeliveryPendingMessage2.getSessionList()) {
                    try {
                        // The session id is added before parsing, so it is acknowledged even when
                        // the later steps throw.
                        wsDeliveryPendingMessageToSend.getSessionList().add(deliverySession.getSessionId());
                        // The id is split on ";" with no limit; part 0 is the message call id and
                        // part 4 is passed to delivered() or seen(). For "a;b;c;d;e" that is "a"
                        // and "e"; fewer than five parts throws, which is caught below.
                        List arrayList3 = kotlin.text.StringsKt.split(deliverySession.getSessionId(), new String[]{";"}, false, 0);
                        long adjustedTime = PreferenceDataManager.getAdjustedTime();
                        MessageRepo messageRepo2 = MessageRepo.get();
                        Message messageByCallId2 = messageRepo2.getMessageByCallId((String) arrayList3.get(0));
                        // A session whose message is unknown is only logged; its id stays in the
                        // reply.
                        if (messageByCallId2 == null) {
                            Timber.e("MySessionList Message Not Found " + arrayList3.get(0), new Object[0]);
                        } else {
                            Timber.d("MySessionList " + messageByCallId2.content + " " + arrayList3, new Object[0]);
                            // Statuses are compared after a short cast. The delivered path runs
                            // only with the flag set and a status that is neither 200 nor 3210, so
                            // it never moves a message back from those values.
                            if (z && ((short) messageByCallId2.deliveryStatus) != 200 && ((short) messageByCallId2.deliveryStatus) != 3210) {
                                MessageStatusRepo messageStatusRepo = MessageStatusRepo.get();
                                String str5 = messageByCallId2.callerId;
                                String str6 = (String) arrayList3.get(4);
                                // A positive delivery time from the session wins over the adjusted
                                // clock; zero or a negative value keeps the adjusted time.
                                if (deliverySession.getDeliveryTime() > 0) {
                                    adjustedTime = deliverySession.getDeliveryTime();
                                }
                                messageStatusRepo.delivered(str5, str6, adjustedTime);
                                HashMap deliveredCache = ImCaches.cache;
                                // After delivered() is written, 200 is dispatched with the group
                                // and caller ids, and continue skips the seen path for this
                                // session.
                                MessageDispatcher.dispatch(200, messageByCallId2.groupId, messageByCallId2.callerId);
                                continue;
                            }
                            // This is reached with flag false, or with flag true when the status
                            // is already 200. Each receiver's seen is recorded; seen() writes 3210,
                            // so that status is not lowered, and a message at 3210 is not
                            // dispatched again.
                            boolean wasSeen = ((short) messageByCallId2.deliveryStatus) == 3210;
                            if (deliverySession.getSeenTime() > 0) {
                                adjustedTime = deliverySession.getSeenTime();
                            }
                            MessageStatusRepo.get().seen(messageByCallId2.callerId, (String) arrayList3.get(4), adjustedTime);
                            if (!wasSeen) {
                                HashMap seenCache = ImCaches.cache;
                                MessageDispatcher.dispatch(3210, messageByCallId2.groupId, messageByCallId2.callerId);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure for one session is logged and the loop moves on to the next
                        // one.
                        Timber.e(e);
                    }
                }
                // The incoming report's receiver is cleared before the reply goes out through the
                // shared E2eCallbackHolder instance.
                wsDeliveryPendingMessage.setToUser(null);
                E2eCallbackHolder.getInstance().sendRequest(wsDeliveryPendingMessageToSend);
                return;
        }
    }
}
