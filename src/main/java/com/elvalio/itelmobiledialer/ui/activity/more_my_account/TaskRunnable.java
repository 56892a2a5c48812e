/*
 * Runs one of many unrelated small jobs, picked by the integer given to the constructor, so a
 * single Runnable type can be handed to background executors and the UI thread alike. The jobs
 * include republishing presence, showing toasts, burning expired messages, refreshing profile
 * pictures, seeding test call logs and clearing every chat. Some jobs chain by creating another
 * TaskRunnable: 7 queues 9 on Executor.ex, and 26 posts 27 through Gui.get().run once its database
 * work is done.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import app.settings.AppFlags2;
import app.settings.FeatureFlags;
import app.settings.ImFlags;
import app.settings.ImSettings;
import app.dashboard.DashboardActivity;
import app.dialer.events.SignallingEventHandler;
import app.dialer.DialerServiceTask;
import listeners.SignallingEventListener;
import app.notification.NotificationChannelSetup;
import app.tasks.DialerTaskDispatcher;
import app.text.StringHelper;

import android.text.TextUtils;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.entities.ContactNumberPicture;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.callLog.CallLog;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsTimeAdjustmentRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.dialerService.DialerServiceTasks;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.util.FileSizeChecker;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.random.Random;
import kotlin.random.XorWowRandom;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class TaskRunnable implements Runnable {
    /**
     * Read only in run(); it is fixed at construction, so an instance does the same job each time
     * it runs.
     */
    public final int taskId;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // Cases 0 and 1 do the same thing: republish the saved presence status, converted to
            // an availability value, together with the saved presence note.
            case 0:
                E2eCallbackHolder.getInstance().publishPresence(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote());
                return;
            case 1:
                E2eCallbackHolder.getInstance().publishPresence(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote());
                return;
            case 2:
                I.toast(Supplier.getString(R.string.connection_error));
                return;
            case 3:
                int i = SplashScreenActivity.REQUEST_CODE;
                NotificationChannelSetup notificationChannelSetup = NotificationChannelSetup.instance;
                // Notification channels are recreated only when the shared
                // NotificationChannelSetup instance has been set; with null the job returns and
                // does nothing.
                if (notificationChannelSetup != null) {
                    notificationChannelSetup.createChannels();
                    return;
                }
                return;
            case 4:
                int i2 = TopUpLogReportActivity.NO_REQUEST;
                // Dismisses the dialog held in Connector's static field; if that field is null
                // when this runs, a NullPointerException is thrown.
                Connector.dialog.dismiss();
                return;
            case 5: {
                boolean isActive = DashboardActivity.isActive;
                SubscriberRepo.get().makeAllUserOffline();
                return;
            }
            case 6: {
                boolean isActive = DashboardActivity.isActive;
                // Looks up burn messages whose time has passed by the adjusted time kept in
                // preferences, then burns each id in turn, passing true on every call.
                Iterator<String> it = MessageRepo.get().getTimeStampPassedBurnMessageIds(PreferenceDataManager.getAdjustedTime()).iterator();
                while (it.hasNext()) {
                    E2eCallbackHolder.getInstance().burnMessage(it.next(), true);
                }
                return;
            }
            case 7: {
                boolean isActive = DashboardActivity.isActive;
                // Does no work itself; it queues job 9 on the background executor.
                Executor.ex(new TaskRunnable(9));
                return;
            }
            case 9: {
                boolean isActive = DashboardActivity.isActive;
                IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
                boolean enabled = ImFlags.enabled;
                // All normal messages are deleted only when ImSettings.forceE2e is set; otherwise
                // the job ends without touching the database.
                if (ImSettings.forceE2e) {
                    MessageRepo.get().deleteAllNormalMessages();
                    return;
                }
                return;
            }
            case 10: {
                boolean isActive = DashboardActivity.isActive;
                // For each stored number and image hash pair, points the contact's profile picture
                // at the local path built from the processed number and keeps the same hash.
                Iterator<ContactNumberPicture> it2 = ContactRepo.get().getSubscriberImageHash().iterator();
                while (it2.hasNext()) {
                    ContactNumberPicture picture = it2.next();
                    ContactRepo.get().updateProfilePicture(picture.getProcessed_number(), ProfilePictureDataProvider.getProfilePicturePath(picture.getProcessed_number()), picture.getSubscriberimagehash());
                }
                return;
            }
            case 11: {
                boolean isActive = DashboardActivity.isActive;
                List<Contact> all = ContactRepo.get().getAll();
                // A null contact list ends the job; contacts missing either a processed number or
                // a profile hash are skipped.
                if (all != null) {
                    for (Contact contact : all) {
                        if (!(TextUtils.isEmpty(contact.processedNumber) || TextUtils.isEmpty(contact.profileHash))) {
                            DialerServiceTasks tasks = DialerServiceTasks.DownloadProfilePicture;
                            String[] objArr = {contact.processedNumber, contact.profileHash};
                            // tasks is always DownloadProfilePicture here, so only the first
                            // branch runs; continue inside the switch moves on to the next contact
                            // in the for loop.
                            switch (tasks) {
                                case DownloadProfilePicture: {
                                    SignallingEventListener eventHandler = DialerTaskDispatcher.eventHandler;
                                    // With no event handler registered the download is skipped;
                                    // otherwise a DialerServiceTask for this number and hash is
                                    // queued on the executor.
                                    if (eventHandler != null) {
                                        String str = objArr[0];
                                        String str2 = objArr[1];
                                        // The listener is cast to SignallingEventHandler to reach
                                        // its service; any other listener type would throw
                                        // ClassCastException here.
                                        DialerService ds2 = ((SignallingEventHandler) eventHandler).service;
                                        Executor.ex(new DialerServiceTask(ds2, str, str2, 0));
                                    }
                                    continue;
                                }
                                case AddSubscriber: {
                                    SignallingEventListener eventHandler2 = DialerTaskDispatcher.eventHandler;
                                    if (eventHandler2 != null) {
                                        String str3 = objArr[0];
                                        ((SignallingEventHandler) eventHandler2).addSubscriber(str3);
                                    }
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 12:
                I.toast("all rate found ", true);
                return;
            case 13:
                I.toast("all rate not found", true);
                return;
            case 14:
                I.toast("virtual number activated", true);
                return;
            case 15:
                int i9 = SaluteCybTelDashboardActivity.REQUEST_CODE;
                List<Subscriber> subscriber = SubscriberRepo.get().getSubscriber();
                List<Contact> allContacts = ContactRepo.get().getAllContacts();
                long currentTimeMillis = System.currentTimeMillis();
                // Seeds the generator from the low and high 32 bits of the current time, so each
                // run produces different data.
                Random random = new XorWowRandom((int) currentTimeMillis, (int) (currentTimeMillis >> 32));
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                int i10 = 0;
                // Builds 1001 fake call-log rows (i10 from 0 to 1000); each number is taken at
                // random from the subscriber list or the contact list, so both lists must be
                // non-empty or nextInt(0) throws IllegalArgumentException.
                while (i10 < 1001) {
                    String number = random.nextBoolean() ? subscriber.get(random.nextInt(subscriber.size())).number : allContacts.get(random.nextInt(allContacts.size())).number;
                    CallLogEntry entry = new CallLogEntry();
                    // The id is the current millis with a random number below 100000 appended as
                    // text, e.g. millis 1000 and random 42 give "100042".
                    entry.callID = "" + System.currentTimeMillis() + random.nextInt(100000);
                    entry.callType = 0;
                    entry.duration = random.nextInt(5000);
                    entry.isVideoCall = random.nextBoolean();
                    entry.number = number;
                    entry.time = System.currentTimeMillis();
                    // type is 0, 1 or 2; only rows of type 2 also get a message built from the
                    // same entry.
                    entry.type = (short) random.nextInt(3);
                    arrayList.add(CallLog.createFromCallLogEntry(entry));
                    if (entry.type == 2) {
                        arrayList2.add(Message.createFromMessageEntry(CallLogRepo.get().getMessageEntryForCallByCallLog(entry)));
                    }
                    Timber.Forest.i(StringHelper.concat("Call Log  inserted ", i10));
                    i10++;
                }
                // The rows are held in memory and written in two batch inserts after the loop,
                // call logs first and then messages.
                CallLogRepo.get().insertAll(arrayList);
                MessageRepo.get().insertAll(arrayList2);
                return;
            case 16:
                // The member limit in the text is read from the SIP provisioning info at the
                // moment the toast is built.
                I.toast(String.format("Group calling with more than %d member is not supported", Integer.valueOf(SIPProvider.getProvisioningInfo().maxConferenceCallParticipants)));
                return;
            case 17:
                I.toast(Supplier.getString(R.string.not_allowed_to_make_call));
                return;
            case 19:
                I.toast(Supplier.getString(R.string.somethingWentWrong));
                return;
            case 20:
                // Dispatches ExitQuoteMode through ChatWindowEventHook; case 22 repeats this, just
                // as cases 19 and 21 show the same toast.
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode);
                return;
            case 21:
                I.toast(Supplier.getString(R.string.somethingWentWrong));
                return;
            case 22:
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitQuoteMode);
                return;
            case 23:
                // Sends five separate time-adjustment requests one after another through the
                // shared holder.
                for (int i11 = 0; i11 < 5; i11++) {
                    E2eCallbackHolder holder = E2eCallbackHolder.getInstance();
                    holder.sendRequest(new WsTimeAdjustmentRequest());
                }
                return;
            case 24:
                ArrayList callbacks = E2eCallbackHolder.callbacks;
                I.toast("Failed To Parse Message");
                return;
            case 25:
                ArrayList callbacks2 = E2eCallbackHolder.callbacks;
                I.toast(Supplier.getString(R.string.something_went_wrong));
                return;
            case 26:
                // Clears every active chat: one-to-one threads by participant number first, then
                // group threads by group id, and finally posts the chat-cleared toast.
                List<String> allActiveMessageParticipantPhoneNumbers = MessageRepo.get().allActiveMessageParticipantPhoneNumbers();
                List<String> allActiveGroupMessageGroupId = MessageRepo.get().allActiveGroupMessageGroupId(false);
                // Ids for both flag values are merged into the list returned for false, so that
                // list must be mutable or addAll throws UnsupportedOperationException.
                allActiveGroupMessageGroupId.addAll(MessageRepo.get().allActiveGroupMessageGroupId(true));
                if (allActiveMessageParticipantPhoneNumbers != null) {
                    // z is true only when exactly one one-to-one thread is active, and it is
                    // passed to each clear call below.
                    boolean z = allActiveMessageParticipantPhoneNumbers.size() == 1;
                    MessageRepo.get().hideDeletedForMyselfThread(allActiveMessageParticipantPhoneNumbers, false);
                    // The hide step with true runs only when the encryption feature flag is on;
                    // the false variant always runs.
                    if (FeatureFlags.encryption) {
                        MessageRepo.get().hideDeletedForMyselfThread(allActiveMessageParticipantPhoneNumbers, true);
                    }
                    for (String phoneNumber : allActiveMessageParticipantPhoneNumbers) {
                        MessageRepo messageRepo = MessageRepo.get();
                        IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
                        boolean enabled = ImFlags.enabled;
                        // Each number is cleared with the current ImSettings.forceE2e value.
                        messageRepo.clearSingleChatByNumberWithEncryptionSupport(phoneNumber, z, ImSettings.forceE2e);
                    }
                }
                boolean singleGroup = allActiveGroupMessageGroupId.size() == 1;
                ArrayList arrayList3 = new ArrayList();
                for (String str4 : allActiveGroupMessageGroupId) {
                    // Each id is copied into a new list of strings, and the hide step for groups
                    // is skipped when that list is empty.
                    arrayList3.add("" + str4);
                }
                if (arrayList3.size() > 0) {
                    MessageRepo.get().hideDeletedForMyselfThreadGroups(arrayList3);
                }
                Iterator<String> it5 = allActiveGroupMessageGroupId.iterator();
                while (it5.hasNext()) {
                    String next3 = it5.next();
                    Group groupById = GroupRepo.get().getGroupById(next3);
                    // A group is cleared only if the user is a member or the group's number
                    // contains the id, matched case-sensitively; getGroupById must return a group
                    // for every active id, or this throws NullPointerException.
                    if (groupById.isMember || StringsKt.contains(groupById.number, next3, false)) {
                        MessageRepo.get().clearGroupChatByGroupIdWithEncryptionSupport("" + next3, singleGroup, groupById.isEncryptedGroup);
                    }
                }
                try {
                    // The chat-cleared toast (job 27) is posted to the UI side; a failure to post
                    // is logged and not rethrown.
                    Gui.get().run(new TaskRunnable(27));
                    return;
                } catch (Exception e) {
                    Timber.Forest.e(e, "error");
                    return;
                }
            case 27:
                Toast.makeText(AppContext.getAccess().getContext(), Supplier.getString(R.string.chat_cleared), Toast.LENGTH_SHORT).show();
                return;
            case 28:
                int i12 = FileSizeChecker.maxFileSize;
                I.toast(Supplier.getString(R.string.too_big_file));
                return;
            // Any id with no case above, such as 8, 18, a negative value or anything above 28,
            // shows the same too-big-file toast as 28.
            default:
                int i13 = FileSizeChecker.maxFileSize;
                I.toast(Supplier.getString(R.string.too_big_file));
                return;
        }
    }

    /**
     * The id is not checked; a value with no case reaches the default branch in run().
     */
    public TaskRunnable(int i) {
        this.taskId = i;
    }
}
