/*
 * Runs one of fifteen unrelated jobs, picked by taskType, against a target object that the chosen
 * branch casts to the type it needs. Cases 0 to 13 each handle one integer, and every other value
 * falls to the default branch, which updates a time picker's AM/PM circles through reflection. The
 * jobs include e-mailing a zipped log folder, posting voicemail lists, bulk database inserts and
 * deletions, a JSON location update and direct view changes. Any throwable, checked or not, leaves
 * run unchanged through rethrowUnchecked, except failures inside case 0's inner try, which are
 * only logged.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import calllog.CallLogControllerFragment;
import app.dashboard.DashboardActivity;
import app.dashboard.ShowDialogTimer;
import app.dashboard.VirtualNumberApiListener;
import logging.LogExporter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.im.chat_window.Switcher;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.solnetro.base.data.api.voicemail.VoiceResponseData;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.VoiceMail;
import com.solnetro.base.data.db.entities.burn.BurnTimer;
import com.solnetro.base.data.db.repo.BurnMessageInfoRepo;
import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupMessageEligibleRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.HiddenMessageRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;
import com.solnetro.base.data.db.repo.VoiceMailRepo;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.NidPrepareDialerTask;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import timber.log.Timber;

public final class BackgroundTaskRunner implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 13 takes the default branch.
     */
    public final int taskType;
    /**
     * Cast by each branch to the type it expects; a mismatch throws ClassCastException, which run
     * rethrows.
     */
    public final Object target;

    public BackgroundTaskRunner(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (taskType) {
                case 0: {
                    MoreNavigator navigator = (MoreNavigator) target;
                    final ExecutorService executorService = LogExporter.executor;

                    MoreFragment fragment = navigator.moreFragment;
                    // requireActivity throws IllegalStateException when the fragment is detached;
                    // that happens before the inner try, so this failure leaves run instead of
                    // being logged.
                    Context context = fragment.requireActivity();
                    String[] shareLogEmailAddresses = fragment.getResources().getStringArray(R.array.share_log_email_addresses);
                    String appName = fragment.getResources().getString(R.string.app_name);

                    // Zip Generate
                    File externalDir = context.getExternalFilesDir(null);
                    String logPath = "/Log";
                    File logsFolder = new File(externalDir, logPath);
                    // Any failure from zipping, the URI lookup or startActivity lands in the catch
                    // below and is only logged with Timber.w, so the user sees no error.
                    try {
                        File zipFile = LogExporter.createZipFile(context, appName, true, logsFolder);

                        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        emailIntent.setType("text/plain");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, shareLogEmailAddresses);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Dialer log to developer");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                        ArrayList<Uri> uris = new ArrayList<>();
                        // The authority must match a FileProvider declared as package name plus
                        // .logprovider; getUriForFile throws IllegalArgumentException when the zip
                        // lies outside that provider's configured paths.
                        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".logprovider", zipFile);
                        uris.add(contentUri);
                        emailIntent.setType("text/plain");
                        // ACTION_SEND_MULTIPLE reads EXTRA_STREAM as a list, so the single zip URI
                        // is wrapped in a one-item ArrayList.
                        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        // Started from the activity context, so no FLAG_ACTIVITY_NEW_TASK is
                        // needed; if no app handles the intent, the ActivityNotFoundException is
                        // caught below.
                        context.startActivity(emailIntent);
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                    return;
                }
                case 1: {
                    VoiceMailViewModel viewModel = (VoiceMailViewModel) target;
                    List<VoiceMail> voiceMails = VoiceMailRepo.get().getStaticVoiceMails();
                    // The empty flag follows whether the loaded list is empty. The empty
                    // list is still posted below.
                    ((MutableLiveData) viewModel.emptyState.getValue()).postValue(Boolean.valueOf(voiceMails.size() <= 0));
                    ArrayList<VoiceMailModel> models = new ArrayList<>();
                    for (VoiceMail voiceMail : voiceMails) {
                        VoiceMailModel model = new VoiceMailModel();

                        // clone fills the fresh model from the entity and its result is what gets
                        // added; three stored voicemails give a posted list of three models in the
                        // order the repository returned them.
                        models.add(model.clone(voiceMail));
                        Timber.e("Voicemail " + voiceMail);
                    }
                    viewModel.getVoiceMailListLiveData().postValue(models);
                    return;
                }
                case 2: {
                    VoiceResponseData voiceResponseData = (VoiceResponseData) target;
                    // Case 2 passes the response's voicemail sets straight to a single insert
                    // call.
                    VoiceMailRepo.get().insert(voiceResponseData.getVoiceMailSets());
                    return;
                }
                case 3: {
                    JsonMessageData jsonMessageData = (JsonMessageData) target;
                    // A null payload is skipped; otherwise the six lists are inserted in this
                    // fixed order, burn info and groups before messages and their statuses.
                    if (jsonMessageData != null) {
                        BurnMessageInfoRepo.get().insertAll(jsonMessageData.burnMessageInfoList);
                        GroupRepo.get().insertAll(jsonMessageData.groupList);
                        GroupMessageEligibleRepo.get().insertAll(jsonMessageData.groupMessageEligibleList);
                        HiddenMessageRepo.get().insertAll(jsonMessageData.hiddenMessageList);
                        MessageRepo.get().insertAll(jsonMessageData.messageList);
                        MessageStatusRepo.get().insertAll(jsonMessageData.messageStatusList);
                    }
                    return;
                }
                case 4: {
                    boolean isSubscriber;
                    UserWiseFullCallLogActivity userWiseFullCallLogActivity = (UserWiseFullCallLogActivity) target;
                    int i = UserWiseFullCallLogActivity.DEFAULT_VALUE;
                    // Subscriber status is looked up with the raw number, but the chat opens with
                    // the translated number; a non-subscriber passes true as the fifth argument.
                    isSubscriber = AppDatabase.get().subscriberDao().isSubscriber(userWiseFullCallLogActivity.phoneNumber);
                    Switcher.switchToChatWindow(userWiseFullCallLogActivity, PhoneNumberUtil.translateNumber(userWiseFullCallLogActivity.phoneNumber), false, false, !isSubscriber, false);
                    return;
                }
                case 5: {
                    final CallLogControllerFragment callLogControllerFragment = (CallLogControllerFragment) target;
                    // Page 1 clears only missed calls; every other page value, including 0, clears
                    // the whole call log.
                    if (callLogControllerFragment.selectedPage == 1) {
                        AppDatabase.get().callLogDao().deleteAllMissedCAlls();
                    } else {
                        AppDatabase.get().callLogDao().deleteAll();
                    }
                    return;
                }
                case 6: {
                    final AgniDashboardActivity agniDashboardActivity = (AgniDashboardActivity) target;
                    // Case 6 changes views directly, so it has to run on the thread that owns the
                    // dashboard's views.
                    agniDashboardActivity.runningCallIndicator.setVisibility(View.GONE);
                    agniDashboardActivity.callDurationText.setText("");

                    AbsCallStates callStates = agniDashboardActivity.callStates;
                    // A null callStates skips teardown; the indicator and duration text are reset
                    // either way.
                    if (callStates != null)
                        callStates.destroyCallStateNow();
                    return;
                }
                case 7: {
                    ShowDialogTimer showDialogTimer = (ShowDialogTimer) target;
                    int i = ShowDialogTimer.DEFAULT_MODE;
                    // Cases 7 and 10 do the same thing: ask the timer to show its pending dialog.
                    showDialogTimer.showPendingDialog();
                    return;
                }
                case 8: {
                    NidPrepareDialerTask nidPrepareDialerActivityAuto = (NidPrepareDialerTask) target;
                    // The dashboard is reached through the task's own target field, which must be
                    // a DashboardActivity, and its pendingItems are passed to deleteOtherContacts.
                    ContactRepo.get().deleteOtherContacts(((DashboardActivity) nidPrepareDialerActivityAuto.target).pendingItems);
                    return;
                }
                case 9: {
                    VirtualNumberApiListener virtualNumberApiListener = (VirtualNumberApiListener) target;
                    // The error text is resolved through the dashboard's resources before it is
                    // shown.
                    I.toast(virtualNumberApiListener.dashboard.getString(R.string.somethingWentWrong), true);
                    return;
                }
                case 10: {
                    ShowDialogTimer showDialogTimer = (ShowDialogTimer) target;
                    int i = ShowDialogTimer.DEFAULT_MODE;
                    showDialogTimer.showPendingDialog();
                    return;
                }
                case 11: {
                    ChatSessionHolder chatSessionHolder = (ChatSessionHolder) target;

                    BurnTimer burnTimer = BurnTimerRepo.get().getBurnTimerForTarget(chatSessionHolder.targetId);
                    // A missing timer yields 0; a stored timer of 30000 ms sets burnTimeMillis to
                    // 30000.
                    chatSessionHolder.burnTimeMillis = (burnTimer != null ? burnTimer.getBurnTimeMillis() : 0L);
                    return;
                }
                case 12: {
                    JSONObject body = (JSONObject) target;
                    // getString, getJSONObject, getDouble and getBoolean throw JSONException when
                    // a key is missing or cannot be converted; the exception leaves run through
                    // rethrowUnchecked and the message is left unchanged.
                    String messageId = body.getString("msgId");
                    Timber.d("handleLocationMessage InterUserCommunicationBody : " + messageId);
                    JSONObject locationJson = body.getJSONObject("concLoc");
                    Timber.d("handleLocationMessage InterUserCommunicationBody :" + locationJson);
                    ConcurrentMessageBody message = new ConcurrentMessageBody();
                    // lat and lng become the coordinates, live_location feeds setLiveLocation and
                    // live feeds setLiveLocationRunning; the body is then serialized and stored as
                    // the content of the message with id msgId.
                    message.setLatitude(locationJson.getDouble("lat"));
                    message.setLongitude(locationJson.getDouble("lng"));
                    message.setLiveLocation(locationJson.getBoolean("live_location"));
                    message.setLiveLocationRunning(locationJson.getBoolean("live"));
                    String json = JsonMessageBuilder.getConcurrentMessage(message);
                    MessageRepo.get().updateMessageContent(messageId, json);
                    Timber.d("handleLocationMessage Message updated successfully \ud83d\ude01");
                    return;
                }
                case 13: {
                    WSGroupCreationMessage response = (WSGroupCreationMessage) target;

                    ArrayList<String> groupId = new ArrayList<>();
                    // The id is turned into a string and wrapped in a one-item list for
                    // hideDeletedForMyselfThreadGroups; a group id of 42 becomes the list ["42"].
                    groupId.add("" + response.getGroupId());
                    // Runs only while SIPProvider.registered is true. Otherwise this case does nothing.
                    if (SIPProvider.registered) {
                        MessageRepo.get().hideDeletedForMyselfThreadGroups(groupId);
                    }
                    return;
                }
                default: {
                    // Default branch: any taskType outside 0 to 13 expects a RadialPickerLayout.
                    RadialPickerLayout radialPickerLayout = (RadialPickerLayout) target;
                    // Both fields are read by name; if either does not exist on
                    // RadialPickerLayout, getDeclaredField throws NoSuchFieldException, which run
                    // rethrows unchecked.
                    int i = (Integer) privateField(radialPickerLayout, "mIsTouchingAmOrPm");
                    com.wdullaer.materialdatetimepicker.time.AmPmCirclesView amPmView = (com.wdullaer.materialdatetimepicker.time.AmPmCirclesView) privateField(radialPickerLayout, "mAmPmCirclesView");
                    amPmView.setAmOrPmPressed(i);
                    amPmView.invalidate();
                }
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns; the throw keyword only satisfies the compiler's flow
            // check. Runtime exceptions and errors also pass through unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    // A private field of the date/time picker library's RadialPickerLayout, read by reflection.
    private static Object privateField(RadialPickerLayout layout, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on RadialPickerLayout itself, not inherited
        // ones; setAccessible lifts the private access check before get.
        java.lang.reflect.Field field = RadialPickerLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable is thrown as it is;
        // at the call site T is inferred as RuntimeException, which is why run needs no throws
        // clause.
        throw (T) thrown;
    }
}
