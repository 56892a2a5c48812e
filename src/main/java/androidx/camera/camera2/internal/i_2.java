/*
 * Carries out one of many unrelated deferred jobs, chosen in run() by the integer code fixed at
 * construction. The jobs include registering a camera capture callback, applying zoom, switching
 * LiveData sources, loading the emoji font, fragment transition steps, chaining Tasks, replacing a
 * notification channel, chat backup and restore checks, instant-message history processing,
 * presence updates, quoted messages, and several plain forwards to static helpers. The three
 * Object fields hold the receiver and the arguments, and each branch casts them to the types it
 * needs. A code paired with objects of other types therefore fails with ClassCastException only
 * when run, not when built. For codes 11, 15 and 19, the runtime type of the first object also
 * decides which of two jobs runs. All four fields are final and written only by the constructor,
 * and several branches hand their UI work to Gui.get().run rather than touching views directly.
 */
package androidx.camera.camera2.internal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.CameraControl;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.EventData;
import dialogs.DialogFactory;
import com.solnetro.base.apputil.eventlistener.DriveChatBackupProgressData;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.api.rates.RateApi;
import com.solnetro.base.data.api.rates.RateDataFetchResponseListener;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.ImTimePairRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.ChatUtil;
import com.solnetro.base.data.util.Message;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.SessionUpdatedMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.types.DialerServiceEvent;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;
import com.elvalio.itelmobiledialer.ui2.backup.AutoBackUpWorker;
import com.elvalio.itelmobiledialer.ui2.backup.BackupUploadCallback;
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity;
import com.elvalio.itelmobiledialer.ui2.backup.RestoreBackupListener;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.util.CallTypeState;
import com.elvalio.itelmobiledialer.util.ImFetchTracker;
import com.elvalio.itelmobiledialer.util.ImHistoryCache;
import com.elvalio.itelmobiledialer.util.ImHistoryHelper;
import com.elvalio.itelmobiledialer.util.ImMessageHandler;
import com.elvalio.itelmobiledialer.util.QuoteMessageSender;
import com.elvalio.itelmobiledialer.util.UiActionRunnable;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManagerAndroidAsync;

import callback.ApiCallback;
import buddy.BuddyInfoListener;
import calldialog.CallTypeClickListener;
import channelcompat.ChannelCompat;
import channelprep.ChannelPrep;
import dialerevents.DialerServiceListener;
import app.dialer.events.UiEventBroadcaster;
import drivebackup.BackupFailureListener;
import drivebackup.BackupInfo;
import drivebackup.BackupSuccessListener;
import wk.DriveHelper;
import drivebackup.UploadBackupTask;
import events.DriveBackupStatus;
import events.SubscriberUpdatedData;
import app.settings.AppFlags2;
import livedata.LiveDataSourceSwitcher;
import app.notification.NotificationChannelSetup;
import support.EmojiFontLoader;
import text.StringHelper;
import sync.ThrottleState;
import topupreport.TopUpLogClickHandler;
import topup.TopUpLogItem;
import transfer.TransferListener;
import app.messagelog.FileMessageParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Runs one of several deferred tasks; the operation code picks the task and the three
 * objects carry its receiver and arguments.
 */
public final class i_2 implements java.lang.Runnable {

    /**
     * Operation code that the switch in run() reads; it is set once in the constructor and never
     * changes, so one instance always performs the same job however many times it runs.
     */
    public final int a_3;
    /**
     * First object, usually the receiver of the job; for codes 11, 15 and 19 its runtime class,
     * checked with instanceof, also picks between two jobs.
     */
    public final java.lang.Object b;
    /**
     * Second object; each branch casts it to its own argument type, for example an Executor for
     * code 0 or a lock object for code 23.
     */
    public final java.lang.Object c;
    public final java.lang.Object d;

    /**
     * The parameters come in a different order from the fields: target goes into b and opCode into
     * a_3. For example, new i_2(camera, 0, executor, callback) later registers callback with
     * executor on camera when run.
     */
    public i_2(java.lang.Object target, int opCode, java.lang.Object argument, java.lang.Object extra) {
        this.a_3 = opCode;
        this.b = target;
        this.c = argument;
        this.d = extra;
    }

    /**
     * Code 0: records a capture callback together with the executor it should be called on, inside
     * the container held in the camera's field w.
     */
    private final void a() {
        o_2 camera = (o_2) this.b;
        java.util.concurrent.Executor executor = (java.util.concurrent.Executor) this.c;
        androidx.camera.core.impl.CameraCaptureCallback callback = (androidx.camera.core.impl.CameraCaptureCallback) this.d;

        // The container's field b is used as a Set of callbacks and c as a Map from callback to
        // executor, and both are written so they stay in step. Adding a callback that is already
        // present keeps one set entry, and the map then holds the newer executor.
        m_2 callbacks = camera.w;
        ((Set) callbacks.b).add(callback);
        ((Map) callbacks.c).put(callback, executor);
    }

    /**
     * Code 1: applies a requested zoom state, or, when the control's flag b is false, resets zoom
     * and fails the pending future.
     */
    private final void b() {
        l2_2 zoomControl;
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> completer;
        androidx.camera.core.ZoomState zoomState;

        zoomControl = (l2_2) this.b;
        completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>) this.c;
        zoomState = (androidx.camera.core.ZoomState) this.d;

        // A false flag b is the path that ends the future with "Camera is not active."; the
        // requested zoomState in d is ignored there.
        if (!zoomControl.b) {
            androidx.camera.core.ZoomState snapshot;
            // The ratio is set to 1.0 and the immutable copy is taken while holding the same lock
            // on d, so the copy reflects exactly the value just set even if another thread touches
            // that object.
            synchronized ((t2_2) zoomControl.d) {
                ((t2_2) zoomControl.d).b(1.0f);
                snapshot = androidx.camera.core.internal.ImmutableZoomState.create((t2_2) zoomControl.d);
            }
            // p receives the reset copy outside the lock, and then the completer from c fails with
            // OperationCanceledException so anything waiting on its future ends instead of waiting
            // for a zoom that will not happen.
            zoomControl.p(snapshot);
            completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
        } else {
            // The requested state goes to p first. Its ratio and the still-open completer are then
            // handed to f, so completing the future is left to f, and after that c.t() is called.
            zoomControl.p(zoomState);
            ((s2_2) zoomControl.f).b(zoomState.getZoomRatio(), completer);
            ((o_2) zoomControl.c).t();
        }
    }

    /**
     * Code 2: passes the capture session from c and the surface from d, with the compat object's
     * field a, to the static b_2.a.
     */
    private final void c() {
        androidx.camera.camera2.internal.compat.l_2 sessionCompat = (androidx.camera.camera2.internal.compat.l_2) this.b;
        java.lang.Object argumentCopy = this.c;
        java.lang.Object extraCopy = this.d;
        androidx.camera.camera2.internal.compat.b_2.a(sessionCompat.a, (android.hardware.camera2.CameraCaptureSession) argumentCopy, (android.view.Surface) extraCopy);
    }

    /**
     * Code 3: makes the switcher's mediator follow newSource instead of previousSource.
     */
    private final void d() {
        LiveDataSourceSwitcher switcher = (LiveDataSourceSwitcher) this.b;
        androidx.lifecycle.LiveData<Object> previousSource = (androidx.lifecycle.LiveData<Object>) this.c;
        androidx.lifecycle.LiveData<Object> newSource = (androidx.lifecycle.LiveData<Object>) this.d;
        // A null previousSource means nothing was attached before, so only the add step runs;
        // otherwise the old source is detached first so its later values stop reaching the
        // mediator.
        if (previousSource != null) {
            switcher.mediator.removeSource(previousSource);
        }
        // Each value newSource emits is passed straight to mediator.setValue. A fresh method
        // reference is created on every call, so the same source is added with a new observer
        // object each time.
        switcher.mediator.addSource(newSource, switcher.mediator::setValue);
    }

    /**
     * Code 4: starts loading emoji metadata through a font provider on the given thread pool,
     * reporting any setup failure to the callback.
     */
    private final void e() {
        EmojiFontLoader fontLoader = (EmojiFontLoader) this.b;
        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback loadCallback = (androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback) this.c;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.d;

        // getClass() on the loader throws NullPointerException if it is null; this happens before
        // the try block, so such a failure is not reported through onFailed.
        fontLoader.getClass();
        try {
            androidx.emoji2.text.FontRequestEmojiCompatConfig config = androidx.emoji2.text.DefaultEmojiCompatConfig.create(fontLoader.context);
            // DefaultEmojiCompatConfig.create returns null when it finds no usable font provider.
            // The exception thrown here is caught by the catch just below, so that case also ends
            // in onFailed.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The same pool both loads the font and is handed, with the callback, to the m_2
            // object passed to load.
            config.setLoadingExecutor(threadPoolExecutor);
            androidx.emoji2.text.m_2.load(config, new androidx.emoji2.text.m_2(loadCallback, threadPoolExecutor));
        } catch (Throwable t) {
            // On any failure the callback is told, and the pool is shut down because this path
            // gives it no further work.
            loadCallback.onFailed(t);
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Code 5: removes a fragment operation from the list in b and passes it to j_2.m, but only
     * when the list still holds it.
     */
    private final void f() {
        java.util.List<androidx.fragment.app.t1_2> objectList = (java.util.List<androidx.fragment.app.t1_2>) this.b;
        androidx.fragment.app.t1_2 operation = (androidx.fragment.app.t1_2) this.c;

        // The contains check makes a repeat run a no-op: if the operation was already removed,
        // j_2.m is not called a second time.
        if (objectList.contains(operation)) {
            objectList.remove(operation);
            androidx.fragment.app.j_2.m(operation);
        }
    }

    /**
     * Code 7: ends a view transition on the container held in field a of b, then calls a() on the
     * object in d.
     */
    private final void g() {
        androidx.fragment.app.v1_2 controller = (androidx.fragment.app.j_2) this.b;
        java.lang.Object obj = this.c;
        androidx.fragment.app.f_2 animationInfo = (androidx.fragment.app.e_2) this.d;

        // ViewGroup.endViewTransition lets the container finish removing a child it had kept for a
        // transition; the child view comes from c.
        controller.a.endViewTransition((android.view.View) obj);
        animationInfo.a();
    }

    /**
     * Code 9: calls a Task-producing Callable and links its outcome to the TaskCompletionSource in
     * d.
     */
    private final void h() {
        java.util.concurrent.Callable<com.google.android.gms.tasks.Task<java.lang.Object>> callable = (java.util.concurrent.Callable) this.b;
        java.util.concurrent.Executor executor = (java.util.concurrent.Executor) this.c;
        com.google.android.gms.tasks.TaskCompletionSource<java.lang.Object> taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource<java.lang.Object>) this.d;

        java.util.concurrent.ExecutorService executorService = com.google.firebase.crashlytics.internal.common.x_2.a;
        try {
            // callable.call() runs on the current thread, and only the continuation is placed on
            // the executor from c, where a w_2 built with the completion source receives the
            // finished task.
            com.google.android.gms.tasks.Task<java.lang.Object> task = callable.call();
            task.continueWith(executor, new com.google.firebase.crashlytics.internal.common.w_2(1, taskCompletionSource));
        } catch (java.lang.Exception e) {
            // Only exceptions thrown by call() itself land here; a Task that later fails is left
            // to the continuation registered above.
            taskCompletionSource.setException(e);
        }
    }

    /**
     * Code 16: replaces the message notification channel with one under a new id, so that the
     * stored ringtone and vibration settings take effect.
     */
    private final void i() {
        NotificationChannelSetup channelSetup = (NotificationChannelSetup) this.b;
        CustomNotificationParam params = (CustomNotificationParam) this.c;
        String channelName = (String) this.d;
        NotificationManager notificationManager = channelSetup.notificationManager;

        try {
            // ChannelPrep.ensureReady runs before anything else; an exception from it, as from any
            // later step, is swallowed by the catch at the end, and the rest of the method is
            // skipped.
            ChannelPrep.ensureReady();

            String oldId = params.notificationChannelID;
            // A new id is needed because Android does not let an app change a channel's sound or
            // vibration once the channel exists; the replacement channel carries the new settings
            // under a fresh id.
            String newId = NotificationChannelSetup.nextChannelId(oldId);

            // Channels exist only from API 26. Below that, no channel is touched, but the new id
            // is still stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The old channel is deleted before the new one is created, so at most one of the
                // two remains registered.
                notificationManager.deleteNotificationChannel(oldId);
                com.huawei.hms.framework.common.a.o();
                NotificationChannel messageChannel = ChannelCompat.createChannel(newId, channelName);

                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                // The stored ringtone string is parsed as a Uri and applied with
                // notification-usage, sonification-type audio attributes.
                Uri ringtone = Uri.parse(params.messageRingTone);
                messageChannel.setSound(ringtone, attrs);

                // A vibration mode of 0 selects the default vibration; every other value selects
                // the custom one.
                if (params.messageVibrationMode == 0) {
                    ChannelCompat.applyDefaultVibration(messageChannel);
                } else {
                    ChannelCompat.applyCustomVibration(messageChannel);
                }

                ChannelCompat.applyChannelSettings(messageChannel);
                notificationManager.createNotificationChannel(messageChannel);
            }

            // The id is saved and the row updated only after the channel steps succeed; an
            // exception earlier leaves the stored notificationChannelID as it was.
            params.notificationChannelID = newId;
            AppDatabase.get().customNotificationParamsDao().update(params);
        } catch (java.lang.Exception ignored) {}
    }

    /** The group details: the stored group, its membership and name, kept as the group changes. */
    private final void groupDetails() {
        com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity activity = (com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity) this.b;
        tp.GroupDetailsBinding binding = (tp.GroupDetailsBinding) this.d;
        // The group row is looked up by the id in c as LiveData, so the observer below is called
        // again whenever the stored group changes.
        androidx.lifecycle.LiveData<com.solnetro.base.data.db.entities.Group> group =
                com.solnetro.base.data.db.repo.GroupRepo.get().getGroupLiveData((String) this.c);
        // LiveData.observe must be called on the main thread, so the registration is handed to
        // Gui.get().run. Tying the observer to the activity's lifecycle stops updates once the
        // screen is destroyed.
        Gui.get().run(() -> group.observe(activity, stored -> {
            // A null emission, such as when no row matches the id, is skipped, and the screen
            // keeps its previous values.
            if (stored == null) {
                return;
            }
            activity.setGroup(stored);
            activity.setMember(stored.isMember);
            binding.tvGroupName.setText(stored.groupName);
            // A member is offered the leave label and a non-member the delete label.
            binding.exitGroup.setText(stored.isMember ? R.string.group_leave : R.string.group_delete);
            // This only ever shows the indicator; for a group that is not encrypted, the current
            // visibility is set back unchanged, so the indicator is never hidden here.
            binding.encryptionIndicator.setVisibility(stored.isEncryptedGroup ? View.VISIBLE : binding.encryptionIndicator.getVisibility());
        }));
    }

    /**
     * Code 19, when b is not a group screen: updates the backup settings screen from a dialer
     * event, either a backup status or backup progress, and ignores all other events.
     */
    private final void j() {
        ChatBackupSettingsActivity activity = (ChatBackupSettingsActivity) this.b;
        DialerEvent event = (DialerEvent) this.c;
        EventData eventData = (EventData) this.d;

        activity.getClass();
        if (event == DialerEvent.BackUpOperationStatus) {
            // Both the warning and the connection-check view are hidden first, so each status
            // starts from a clean state and only the branches below show a warning again.
            activity.driveWarningLayout.setVisibility(View.GONE);

            activity.driveWarningLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.checkingGoogleDriveConnection).setVisibility(View.GONE);

            // For this event, the data must be a DriveBackupStatus; another type throws
            // ClassCastException.
            DriveBackupStatus driveBackUpOldStatus = (DriveBackupStatus) eventData;

            // A status code of -1 leaves the backup-now row as it is; any other code enables it.
            if (driveBackUpOldStatus.statusCode != -1) {
                activity.findViewById(R.id.rl_backup_now).setEnabled(true);
            }

            BackupInfo driveLastBackupData = driveBackUpOldStatus.lastBackup;

            if (driveLastBackupData != null) {
                // The last-backup details are taken from the status only while no manual backup is
                // pending. They are saved to preferences and the view is refreshed from them.
                if (!activity.backupRequested) {
                    long lastBackupTime = driveLastBackupData.time;
                    activity.lastBackupTime = lastBackupTime;
                    activity.lastBackupSize = driveLastBackupData.size;
                    PreferenceDataManager.setLastBackupTime(lastBackupTime);
                    PreferenceDataManager.setLastBackupSize(activity.lastBackupSize);
                    activity.updateView();
                }
            }
            boolean reachable = driveBackUpOldStatus.driveReachable;
            boolean permitted = driveBackUpOldStatus.drivePermitted;
            // The checks run in order: an unreachable drive wins over a missing permission, and a
            // pending backup is enqueued only when the drive is both reachable and permitted.
            if (!reachable) {
                activity.driveWarningLayout.setVisibility(View.VISIBLE);
                activity.driveWarningText.setText(activity.getString(R.string.google_drive_not_reachable));
            } else if (!permitted) {
                activity.driveWarningLayout.setVisibility(View.VISIBLE);
                activity.driveWarningText.setText(activity.getString(R.string.no_drive_permission));
                // Without permission, auto backup is switched off, the stored selection becomes
                // position 3, the schedule is updated, and the label shows the option at that same
                // index of auto_backup_options.
                activity.autoBackupEnabled = false;
                PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", 3);
                activity.updateAutoBackupSchedule();
                String[] stringArray = activity.getResources().getStringArray(R.array.auto_backup_options);
                activity.autoBackupOptionText.setText(stringArray[3]);
            } else if (activity.backupRequested && reachable && permitted) {
                activity.findViewById(R.id.rl_backup_now).setEnabled(false);
                // A single one-time AutoBackUpWorker request is enqueued with WorkManager.
                // Clearing backupRequested afterwards keeps a later status event from enqueuing
                // another one.
                androidx.work.OneTimeWorkRequest build = new androidx.work.OneTimeWorkRequest.Builder(AutoBackUpWorker.class).build();
                androidx.work.WorkManager scheduler = androidx.work.WorkManager.getInstance(activity);
                java.util.List<androidx.work.OneTimeWorkRequest> singletonList = Collections.singletonList(build);
                scheduler.enqueue(singletonList);
                activity.backupRequested = false;
            }

            // When reachability and permission match the stored values, the view is refreshed only
            // on request. For example, stored false/false followed by a true/true status stores
            // the new pair and starts the check for a previous backup; a second true/true status
            // does not start it again.
            if (reachable == activity.driveReachable && permitted == activity.drivePermitted) {
                if (driveBackUpOldStatus.refreshRequested) {
                    activity.updateView();
                }

            } else {
                activity.driveReachable = reachable;
                activity.drivePermitted = permitted;
                if (activity.driveReachable && activity.drivePermitted) {
                    activity.findViewById(R.id.checkIngPreviousBack).setVisibility(View.VISIBLE);
                    activity.checkPreviousBackup();
                }
            }
        }

        // Progress data is handed to Gui.get().run in a SwitchRunnable together with the activity.
        if (event == DialerEvent.DriveBackupProgress) {
            DriveChatBackupProgressData progressData = (DriveChatBackupProgressData) eventData;
            Gui.get().run(new SwitchRunnable(3, activity, progressData));
        }
    }


    /**
     * Case 11 of a new broadcast list: the members that its intent names (KEY_SELECTED_MEMBERS),
     * each as its saved contact, or as a bare number when no contact has it, handed to the
     * screen's callback on the main thread.
     */
    private void broadcastMembers() {
        // A null c is treated as no numbers, so the callback receives two empty lists.
        java.lang.String[] numbers = this.c != null ? (java.lang.String[]) this.c : new java.lang.String[0];
        java.util.List<com.solnetro.base.data.db.entities.Contact> contacts = ContactRepo.get().getAllContacts();
        java.util.List<com.solnetro.base.data.db.entities.Contact> members = new java.util.ArrayList<>();
        // Every number is compared with every contact, checking processedNumber or phoneNumber,
        // and the first match in contact-list order wins. Members keep the order of the numbers,
        // and a number given twice yields two entries.
        for (java.lang.String number : numbers) {
            com.solnetro.base.data.db.entities.Contact member = null;
            for (com.solnetro.base.data.db.entities.Contact contact : contacts) {
                if (number.equals(contact.processedNumber) || number.equals(contact.phoneNumber)) {
                    member = contact;
                    break;
                }
            }
            // A number with no saved contact becomes a new, unsaved Contact with both number
            // fields set to it, so the members list always has one entry per number.
            if (member == null) {
                member = new com.solnetro.base.data.db.entities.Contact();
                member.processedNumber = number;
                member.phoneNumber = number;
            }
            members.add(member);
        }
        g_2 callback = (g_2) this.d;
        // The numbers go to the callback as a fixed-size list view of the same array, alongside
        // the members, on the Gui thread.
        Gui.get().run(() -> callback.onContactPicked(java.util.Arrays.asList(numbers), members));
    }

    @Override
    public final void run() {
        // Each case ends with return, so exactly one job runs. Any code without a case of its own,
        // such as 8 or 27, reaches the default branch.
        switch (a_3) {
            case 0:
                a();
                return;
            case 1:
                b();
                return;
            case 2:
                c();
                return;
            case 3:
                d();
                return;
            case 4:
                e();
                return;
            case 5:
                f();
                return;
            case 6: {
                java.lang.Object objectCopy1 = this.c;
                java.lang.Object objectCopy2 = this.d;

                // Only c (the view) and d (the rect) are used, passed to the static l1_2.g; b
                // plays no part.
                androidx.fragment.app.l1_2.g((android.view.View) objectCopy1, (android.graphics.Rect) objectCopy2);
                return;
            }
            case 7:
                g();
                return;
            case 9:
                h();
                return;
            case 10: {
                // Code 10: runs an intent handler and then completes its TaskCompletionSource.
                com.google.firebase.messaging.EnhancedIntentService intentTaskService = (com.google.firebase.messaging.EnhancedIntentService) this.b;
                java.lang.Object objectCopy1 = this.c;
                java.lang.Object objectCopy2 = this.d;

                intentTaskService.getClass();

                try {
                    // The finally block completes the source with null even when handleIntent
                    // throws, so anything waiting on its Task finishes. The exception itself still
                    // propagates out of run().
                    intentTaskService.handleIntent((android.content.Intent) objectCopy1);
                } finally {
                    ((com.google.android.gms.tasks.TaskCompletionSource) objectCopy2).setResult(null);
                }
            }
            return;
            case 11:
                // Code 11 serves two jobs: a broadcast creation screen in b selects the member
                // lookup, and anything else is treated as a rate response passed, with its
                // listener and string, to RateApi.fetchRates.
                if (this.b instanceof com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity) {
                    broadcastMembers();
                    return;
                }
                RateApi.fetchRates((com.koushikdutta.ion.Response) this.b, (RateDataFetchResponseListener) this.c, (java.lang.String) this.d);
                return;
            case 12:
                // Codes 12, 13, 26 and the default branch pass their objects to static helpers,
                // with the receiver given as an explicit argument rather than called on.
                MessageRepo.processFileMessage((MessageRepo) this.b, (Message) this.c, (FileMessageParams) this.d);
                return;
            case 13: {
                WsFileExchangeInterface.DownloadCompletion.runDownload((TransferListener) this.b,
                        (String) this.c, (String) this.d);
                return;
            }
            case 14: {
                // Code 14: reports a JSON failure to an ApiCallback.
                ApiCallback apiCallback = (ApiCallback) this.b;
                JSONException jsonException = (JSONException) this.c;
                java.lang.String broadcastMessage = (java.lang.String) this.d;

                // The callback receives both overloads in this order, first the message alone and
                // then the exception with the string from d.
                apiCallback.onFailed(jsonException.getMessage());
                apiCallback.onFailed(jsonException, broadcastMessage);
                return;
            }
            case 15:
                if (this.b instanceof com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity) {
                    // The message info of a group message: how many members have not yet seen it, and not yet received it.
                    com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity info =
                            (com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity) this.b;
                    com.solnetro.base.data.db.entities.Group group = com.solnetro.base.data.db.repo.GroupRepo.get().getGroupById(info.groupId);
                    int others = 0;
                    // The group's number field is a ';'-separated member list. Empty entries and
                    // the current user are not counted, and a missing group or list gives 0. For
                    // example, with the user me, "a;b;;me" gives 2.
                    if (group != null && group.number != null) {
                        for (java.lang.String member : group.number.split(";")) {
                            if (!member.isEmpty() && !member.equals(com.solnetro.base.data.preference.PreferenceDataManager.getUserName())) {
                                others++;
                            }
                        }
                    }
                    int seenCount = 0;
                    int deliveredCount = 0;
                    // Each status row for the call id is counted once per total. A seen row also
                    // counts as delivered, even without a delivered time.
                    for (com.solnetro.base.data.db.entities.MessageStatus status : com.solnetro.base.data.db.repo.MessageStatusRepo.get().getByCallId(info.callId)) {
                        if (status.seenTime > 0) {
                            seenCount++;
                        }
                        if (status.deliveredTime > 0 || status.seenTime > 0) {
                            deliveredCount++;
                        }
                    }
                    // Remaining counts are clamped at zero. For example, 2 other members and 3
                    // seen rows show 0, not -1.
                    final int seenLeft = Math.max(0, others - seenCount);
                    final int deliveredLeft = Math.max(0, others - deliveredCount);
                    // The two counts are written on the Gui thread into the TextViews from c (not
                    // yet seen) and d (not yet delivered).
                    Gui.get().run(() -> {
                        ((android.widget.TextView) this.c).setText(info.getString(com.nurutalk.app.R.string.remaining_count, seenLeft));
                        ((android.widget.TextView) this.d).setText(info.getString(com.nurutalk.app.R.string.remaining_count, deliveredLeft));
                    });
                    return;
                }
                // When b is not the message status screen, code 15 forwards a session-updated
                // message to the websocket handler.
                WebSocketManager.WsEvents.handleSessionUpdated((WebSocketManager.WsEvents) this.b, (SessionUpdatedMessage) this.c,
                        (WebSocketManager) this.d);
                return;
            case 16:
                i();
                return;
            case 17: {
                // Code 17: delivers a dialer service event, from c, with its SIP string, from d,
                // to the listener in b.
                DialerServiceListener listener = (DialerServiceListener) this.b;
                java.lang.Object switchCase = this.c;
                java.lang.Object sipUri = this.d;

                ArrayList arrayList = UiEventBroadcaster.listeners;
                listener.onDialerServiceEvent((DialerServiceEvent) switchCase, (java.lang.String) sipUri);
                return;
            }

            case 18: {
                TopUpLogClickHandler topUpLogClickHandler = (TopUpLogClickHandler) this.b;
                java.lang.String number = (java.lang.String) this.c;
                TopUpLogItem logItem = (TopUpLogItem) this.d;

                topUpLogClickHandler.getClass();
                // The contact name is read on the current thread, and a t_2 with the handler, log
                // item, name and number is then handed to Gui.get().run.
                java.lang.String subscriberName = ContactRepo.get().getNameByNumber(number);
                Gui.get().run(new t_2(topUpLogClickHandler, logItem, subscriberName, number, 20));
            }
            return;
            case 19: {
                // Code 19 picks its job by the type of b: the group details screen, or otherwise
                // the backup settings event handler.
                if (this.b instanceof com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity) {
                    groupDetails();
                } else {
                    j();
                }
            }
            return;
            case 20: {
                com.koushikdutta.async.ChatBackupHelper backupHelper = (com.koushikdutta.async.ChatBackupHelper) this.b;
                java.lang.String accessToken = (java.lang.String) this.c;
                BackupUploadCallback callback = (BackupUploadCallback) this.d;

                backupHelper.getClass();
                // The whole message store is loaded into a JsonMessageData and serialized with
                // Gson before encoding, so the backup reflects the database at the moment this
                // runs.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                JsonMessageData jsonMessageData = new JsonMessageData();
                jsonMessageData.initializeFromDatabase();
                java.lang.String jsonData = gson.toJson(jsonMessageData);
                DriveHelper auth = (DriveHelper) backupHelper.target;
                // The database is serialized to JSON and passed through backupHelper.encode, then
                // uploaded on the drive service's executor. Failure and success go to separate
                // listeners.
                java.lang.String encryptData = backupHelper.encode(jsonData);
                java.util.concurrent.Callable cable = new UploadBackupTask(auth, encryptData, accessToken, callback);
                java.util.concurrent.Executor executor = auth.executor;
                // Tasks.call runs the upload on the helper's executor. The same callback is given
                // to both the upload task and the success listener, and Task listeners added
                // without an executor run on the main thread.
                com.google.android.gms.tasks.Task task = com.google.android.gms.tasks.Tasks.call(executor, cable);
                task.addOnFailureListener(new BackupFailureListener(backupHelper, 1)).addOnSuccessListener(new BackupSuccessListener(backupHelper, callback));
            }
            return;
            case 21: {
                // Code 21: checks whether the current database still matches a checksum from d.
                com.koushikdutta.async.ChatBackupHelper backupHelper = (com.koushikdutta.async.ChatBackupHelper) this.b;
                RestoreBackupListener restoreBackupListener = (RestoreBackupListener) this.c;
                java.lang.String checkSum = (java.lang.String) this.d;

                backupHelper.getClass();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                JsonMessageData jsonMessageData = new JsonMessageData();
                jsonMessageData.initializeFromDatabase();
                java.lang.String jsonStr = gson.toJson(jsonMessageData);
                // The current data goes through the same Gson and encode steps as a backup upload,
                // so the result is true only when encode returns the identical string for the data
                // as it is now. d must not be null, and checkSum (given) differs from checksum
                // (computed) only by case.
                java.lang.String checksum = backupHelper.encode(jsonStr);
                restoreBackupListener.onChecksumResult(checkSum.equals(checksum));
            }
            return;
            case 22: {
                // Code 22: shows a call-type choice dialog for the number in d, using the adapter
                // in c as its items.
                android.content.Context context = (android.content.Context) this.b;
                com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter adapter = (com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter) this.c;
                java.lang.String callableNumber = (java.lang.String) this.d;

                CallConstants.CallTypes callType = CallTypeState.current;
                try {
                    // The cancel label sits on the positive button with a
                    // DismissDialogClickListener, and item clicks go to a CallTypeClickListener
                    // holding the context and number.
                    DialogFactory.getDialogBuilder(context)
                            .setTitle(context.getString(R.string.select_call_type))
                            .setPositiveButton(context.getString(R.string.cancel), new DismissDialogClickListener(25))
                            .setAdapter(adapter, new CallTypeClickListener(context, 2, callableNumber))
                            .show();
                } catch (java.lang.Exception e) {
                    // show() can throw, for example when the context can no longer host a window;
                    // any exception here is logged instead of ending run().
                    timber.log.Timber.e("showJoinConferenceDialog error: %s", e.getMessage());
                }
            }
            return;
            case 23: {
                // Code 23: processes one history-fetch response: finished markers, each message,
                // the refetch window, and the stored time pair, then future messages.
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse wSIMHistoryFetchResponse = (com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse) this.b;
                java.lang.Object object = this.c;
                com.elvalio.itelmobiledialer.imbackend.WebSocketManager webSocketManager = (com.elvalio.itelmobiledialer.imbackend.WebSocketManager) this.d;

                // A toTimeStamp below -1 takes the short path: only the future messages are passed
                // to handleFutureMessages, and a failure there is logged.
                if (wSIMHistoryFetchResponse.getToTimeStamp() < -1) {
                    java.util.HashMap hashMap = ImHistoryCache.entries;
                    try {
                        ImHistoryHelper.handleFutureMessages(wSIMHistoryFetchResponse.getFutureMessages());
                    } catch (java.lang.Exception e) {
                        Timber.Forest.e(e);
                    }
                } else {
                    java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message> messageArrayList = wSIMHistoryFetchResponse.getMessages();
                    java.util.HashMap hashMap = ImHistoryCache.entries;
                    // Unless toUser is exactly "-1", completion is reported for the group and for
                    // the user, each when present. totalCount counts regular plus future messages.
                    // For example, group 42 with none of either stores "42-true"; onFetchCompleted
                    // runs whatever the count.
                    if (wSIMHistoryFetchResponse.getToUser() == null
                            || !Objects.equals(wSIMHistoryFetchResponse.getToUser(), "-1")) {
                        int size = wSIMHistoryFetchResponse.getMessages().size();
                        int totalCount = wSIMHistoryFetchResponse.getFutureMessages().size() + size;
                        java.lang.Long wsGroupID = wSIMHistoryFetchResponse.getGroupID();
                        if (wsGroupID != null) {
                            long groupID = wsGroupID.longValue();
                            if (totalCount <= 0) {
                                PreferenceDataManager.setIMFetchFinished(groupID + "-true");
                            }

                            ImHistoryHelper.onFetchCompleted(java.lang.String.valueOf(groupID));
                        }

                        java.lang.String toUser = wSIMHistoryFetchResponse.getToUser();
                        if (toUser != null) {
                            if (totalCount <= 0) {
                                PreferenceDataManager.setIMFetchFinished(toUser + "-false");
                            }
                            ImHistoryHelper.onFetchCompleted(toUser);
                        }
                    }
                    // Both blocks lock on the object from c, which must not be null. Runs sharing
                    // that lock process their batches one at a time, but the lock is released
                    // between the two blocks.
                    synchronized (object) {
                        long oldestMsgTime = 0L;
                        boolean noMessageEdited = true;
                        // oldestMsgTime ends as the largest message time of at least 1, or 0 when
                        // none qualifies. For example, times 5, 9 and 0 give 9. Any editCount of 0
                        // or more clears noMessageEdited.
                        for (com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message m : messageArrayList) {
                            try {
                                if (m.getEditCount() >= 0) {
                                    noMessageEdited = false;
                                }
                                if (oldestMsgTime < m.getTime() && m.getTime() >= 1) {
                                    oldestMsgTime = m.getTime();
                                }

                                java.util.HashMap fetchTimes = ImFetchTracker.lastFetchTimes;
                                // Each message is handled with false as the third argument, and a
                                // failure is logged with its sender and time, so one bad message
                                // does not stop the rest.
                                ImMessageHandler.handle(m, wSIMHistoryFetchResponse, false, webSocketManager);
                            } catch (java.lang.Exception e) {
                                Timber.Forest.e(e, "fatal error in fetching " + m.getSender() + " , " + m.getTime());
                            }
                        }
                        // The value is stored even when it is 0.
                        PreferenceDataManager.setOldestMessageThreadTime(oldestMsgTime);

                        try {
                            // The key is "<toUser>--<groupID>", where a null part appears as
                            // "null". A key with no entry defaults to Long.MAX_VALUE, so its first
                            // batch always schedules. The stored time only moves down: with 1000
                            // stored, a last-message time of 800 schedules and stores 800, and a
                            // later 900 is skipped.
                            if (wSIMHistoryFetchResponse.getMessages().size() > 0 && noMessageEdited) {
                                java.lang.String str = wSIMHistoryFetchResponse.getToUser() + "--" + wSIMHistoryFetchResponse.getGroupID();
                                java.util.HashMap hashMap1 = ImFetchTracker.lastFetchTimes;
                                Object lastTime = hashMap1.getOrDefault(str, Long.MAX_VALUE);
                                long time = ((java.lang.Number) lastTime).longValue();
                                long toTs = ((com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message) kotlin.collections.CollectionsKt.last((java.util.ArrayList) wSIMHistoryFetchResponse.getMessages())).getTime();
                                if (toTs >= time) {
                                    timber.log.Timber.Forest.e("FetchingAgain key:" + str
                                            + " SKIP " + ImTimePairRepo.INSTANCE.getFormat().format(((com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message) kotlin.collections.CollectionsKt.last((java.util.ArrayList) wSIMHistoryFetchResponse.getMessages())).getTime()) + " Found "
                                            + ImTimePairRepo.INSTANCE.getFormat().format(wSIMHistoryFetchResponse.getToTimeStamp()));
                                } else {
                                    timber.log.Timber.Forest.d("FetchingAgain key:" + str
                                            + " TOTS " + ImTimePairRepo.INSTANCE.getFormat().format(((com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message) kotlin.collections.CollectionsKt.last((java.util.ArrayList) wSIMHistoryFetchResponse.getMessages())).getTime()) + " Found "
                                            + ImTimePairRepo.INSTANCE.getFormat().format(wSIMHistoryFetchResponse.getToTimeStamp()));

                                    boolean throttleActive = ThrottleState.hasPendingSync;
                                    // The static o_2.j receives the group, the user and the time
                                    // of the last message in the batch.
                                    androidx.work.o_2.j(wSIMHistoryFetchResponse.getGroupID(), wSIMHistoryFetchResponse.getToUser(),
                                            ((com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message) kotlin.collections.CollectionsKt.last((java.util.ArrayList) wSIMHistoryFetchResponse.getMessages())).getTime());
                                    hashMap1.put(str, toTs);
                                }
                            }
                        } catch (java.lang.Exception e) {
                            Timber.Forest.e(e, "fatal fetching error");
                        }

                        // When the response names neither a group nor a user, the group id is
                        // taken from the first message, and -1 is used if that fails, for example
                        // when the id is null. The response is updated in place so the pair below
                        // uses it.
                        if (wSIMHistoryFetchResponse.getGroupID() == null
                                && wSIMHistoryFetchResponse.getToUser() == null
                                && wSIMHistoryFetchResponse.getMessages().size() > 0) {
                            java.lang.Long wsGroupId;
                            try {
                                Integer wsGroupIdInt = ((com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message) kotlin.collections.CollectionsKt.first((java.util.ArrayList) wSIMHistoryFetchResponse.getMessages())).getGroupID();
                                wsGroupId = (long) wsGroupIdInt.intValue();
                            } catch (java.lang.Exception e2) {
                                wsGroupId = -1L;
                            }
                            wSIMHistoryFetchResponse.setGroupID(wsGroupId);
                        }

                        // With more than one message, a fromTimeStamp of 0 or less is replaced by
                        // the last message's time. With one message or none, -1 is stored as the
                        // start instead. A missing group is stored as -1 and a missing user as
                        // "-1".
                        if (wSIMHistoryFetchResponse.getMessages().size() > 1) {
                            if (wSIMHistoryFetchResponse.getFromTimeStamp() <= 0) {
                                wSIMHistoryFetchResponse.setFromTimeStamp(
                                        ((com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message) kotlin.collections.CollectionsKt.last((java.util.ArrayList) wSIMHistoryFetchResponse.getMessages())).getTime());
                            }
                            ImTimePairRepo.INSTANCE.get().insertNewPair(
                                    wSIMHistoryFetchResponse.getFromTimeStamp(),
                                    wSIMHistoryFetchResponse.getGroupID() != null ? wSIMHistoryFetchResponse.getGroupID() : -1L,
                                    wSIMHistoryFetchResponse.getToUser() != null ? wSIMHistoryFetchResponse.getToUser() : "-1",
                                    wSIMHistoryFetchResponse.getToTimeStamp());

                        } else {
                            ImTimePairRepo.INSTANCE.get().insertNewPair(
                                    -1L,
                                    wSIMHistoryFetchResponse.getGroupID() != null ? wSIMHistoryFetchResponse.getGroupID() : -1L,
                                    wSIMHistoryFetchResponse.getToUser() != null ? wSIMHistoryFetchResponse.getToUser() : "-1",
                                    wSIMHistoryFetchResponse.getToTimeStamp());
                        }
                    }

                    synchronized (object) {
                        long time = 0;
                        for (com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message m : wSIMHistoryFetchResponse.getFutureMessages()) {
                            if (time < m.getTime() && m.getTime() >= 1) {
                                time = m.getTime();
                            }
                            try {
                                java.util.HashMap fetchTimes = ImFetchTracker.lastFetchTimes;
                                // The third argument is true only for messages the current user
                                // sent whose send-in-future time is still ahead of the adjusted
                                // clock; each failure is logged and the loop continues.
                                ImMessageHandler.handle(m, wSIMHistoryFetchResponse,
                                        PreferenceDataManager.getAdjustedTime() < m.getSendInFutureTime() && Objects.equals(m.getSender(), PreferenceDataManager.getUserName()),
                                        webSocketManager);
                            } catch (java.lang.Exception e) {
                                Timber.Forest.e(e);
                            }
                        }
                    }
                }
            }
            return;
            case 24: {
                // Code 24: merges a buddy-info update into the stored subscriber, and updates
                // presence and contacts when something changed.
                BuddyInfoBody buddyInfo = (BuddyInfoBody) this.b;
                Subscriber subscriber = (Subscriber) this.c;
                BuddyInfoListener buddyInfoLister = (BuddyInfoListener) this.d;

                try {
                    timber.log.Timber.Forest.d("WSS userId: " + buddyInfo.getUserId() + ", callerId: " + buddyInfo.getCallerId() + ", subscriber: " + subscriber);

                    String userId = buddyInfo.getUserId();
                    // A null userId throws here; the outer catch logs it, and nothing below runs.
                    Objects.requireNonNull(userId);
                    // The subscriber's number is replaced with the server's userId before any
                    // comparison, so later checks and events use that id.
                    subscriber.number = userId;

                    // Presence starts as Online and is replaced by the mapped availability when
                    // given. A status of 0 turns Online into Offline but leaves other states
                    // alone. For example, status 0 with no availability gives Offline.
                    int status = buddyInfo.getStatus();
                    int presencesState = PresenceState.Online.getValue();
                    if (buddyInfo.getAvailability() != null) {
                        presencesState = PresenceState.getState(buddyInfo.getAvailability()).getValue();
                    }
                    if (status == 0 && presencesState == PresenceState.Online.getValue()) {
                        presencesState = PresenceState.Offline.getValue();
                    }
                    Date date = subscriber.lastOnlineTime;

                    java.lang.Long lastOnlineTimeLong = null;
                    if (date != null) {
                        lastOnlineTimeLong = date.getTime();
                    }

                    // The last online time is the server's registered time when present, otherwise
                    // the stored date, and 0 when neither exists.
                    long lastOnlineTime = 0L;
                    if (lastOnlineTimeLong != null) {
                        lastOnlineTime = lastOnlineTimeLong;
                    }
                    java.lang.Long registeredTime = buddyInfo.getLastRegisteredTime();
                    if (registeredTime != null) {
                        lastOnlineTime = registeredTime;
                    }
                    java.lang.String imageStringHash = buddyInfo.getPHash();
                    // The image-hash listener is called only for a non-null hash that differs from
                    // the stored one.
                    if (imageStringHash != null && !Objects.equals(imageStringHash, subscriber.subscriberImageHash)) {
                        java.lang.String number = subscriber.number;
                        buddyInfoLister.onImageHashChanged(imageStringHash, number);
                    }

                    java.lang.String buddyCallerId = subscriber.callerId;
                    java.lang.String mCallerId = buddyInfo.getCallerId();
                    // A caller id from the server always wins. When it differs from the stored
                    // one, the contact's phone number is updated to match it.
                    if (mCallerId != null) {
                        IMHistoryFetcherType fetcherType = AppFlags2.imHistoryFetcherType;
                        if (!Objects.equals(mCallerId, subscriber.callerId)) {
                            timber.log.Timber.Forest.d("WSS callerId not matched");
                            ContactRepo.get().updatePhoneNumber(mCallerId, buddyInfo.getUserId());
                        }
                        buddyCallerId = mCallerId;
                    }

                    java.util.HashMap<String, PresenceState> statusMap = SIPProvider.statusMap;
                    // The in-memory status map is written on every update, even when nothing below
                    // changes.
                    statusMap.put(subscriber.number, PresenceState.getState(presencesState));
                    // The database write and the SubscriberUpdatedEvent happen only when state,
                    // time or caller id differ, or when no stored time exists, so a repeated
                    // identical update causes neither.
                    if (subscriber.presencesState != presencesState || subscriber.lastOnlineTime == null || subscriber.lastOnlineTime.getTime() != lastOnlineTime || !Objects.equals(subscriber.callerId, buddyCallerId)) {
                        timber.log.Timber.Forest.d("WSS status changed");
                        SubscriberRepo.get().updateSubscriber(buddyInfo.getUserId(), presencesState, Long.valueOf(lastOnlineTime), buddyCallerId);
                        int oldMainStatus = subscriber.presencesState;
                        PresenceState present = PresenceState.getState(oldMainStatus);

                        SubscriberUpdatedData event = new SubscriberUpdatedData();
                        event.number = subscriber.number;
                        event.state = PresenceState.getState(presencesState);
                        DialerEventHook.getInstance().dispatchEvent(DialerEvent.SubscriberUpdatedEvent, event);
                    }

                } catch (java.lang.Exception e) {
                    Timber.Forest.e(StringHelper.concat("WSS subscriberUpdate Exception: ", e.getMessage()));
                }
            }
            return;
            case 25: {
                // Code 25: sends a reply that quotes the message whose ocid is in c, as a JSON
                // text.
                QuoteMessageSender quoteMessageSender = (QuoteMessageSender) this.b;
                java.lang.String qString = (java.lang.String) this.c;
                java.lang.String text = (java.lang.String) this.d;
                quoteMessageSender.getClass();
                com.solnetro.base.data.db.entities.message.Message quotedMessage = MessageRepo.get().getMessagesByOcid(qString);

                try {
                    // The object carries a marker key, the reply text, and the quoted id, plus the
                    // quoted sender when one is found and not empty. A failure to look up the
                    // sender is only logged.
                    JSONObject head = new JSONObject();
                    head.put("jsonKeyString", "__yes__this_contains__json");
                    head.put("text", text);
                    head.put("qcid", qString);

                    try {
                        String quoteFromUser = MessageRepo.get().getQuoteUserFromMessageId(qString);
                        if (!TextUtils.isEmpty(quoteFromUser)) {
                            head.put("quoteFromUser", quoteFromUser);
                        }
                    } catch (java.lang.Exception e) {
                        Timber.w(e);
                    }

                    head.put("qcid_data", ChatUtil.getQuoteMessageData(quotedMessage));

                    // The whole JSON object is sent as one text string.
                    quoteMessageSender.sendText(head.toString());
                } catch (JSONException e) {
                    // A JSONException posts a UiActionRunnable with 12 and stops the send. Both
                    // outcomes then post one with 13.
                    Gui.get().run(new UiActionRunnable(12));

                    Timber.w(e);
                }

                Gui.get().run(new UiActionRunnable(13));
            }
            return;
            case 26: {
                WebSocketSignallingManager webSocketSignallingManager = (WebSocketSignallingManager) this.b;
                java.lang.String caller = (java.lang.String) this.c;
                Exception exception = (Exception) this.d;

                WebSocketSignallingManager.reportError(webSocketSignallingManager, caller, exception);
            }
            return;
            default: {
                WebSocketSignallingManagerAndroidAsync webSocketSignallingManagerAndroidAsync = (WebSocketSignallingManagerAndroidAsync) this.b;
                java.lang.String callIdREg = (java.lang.String) this.c;
                com.koushikdutta.async.http.WebSocket callId = (com.koushikdutta.async.http.WebSocket) this.d;

                // The helper takes its arguments in a different order: the socket from d first,
                // then the manager from b, then the string from c.
                WebSocketSignallingManagerAndroidAsync.onMessageReceived(callId, webSocketSignallingManagerAndroidAsync, callIdREg);
            }
        }
    }
}
