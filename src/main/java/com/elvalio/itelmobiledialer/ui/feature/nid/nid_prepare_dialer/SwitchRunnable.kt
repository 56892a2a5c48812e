/*
 * Runs one of many unrelated jobs from a single Runnable. The integer opcode picks a branch, and
 * the two untyped arguments are cast to whatever that branch needs, so a wrong pairing fails with
 * a ClassCastException only when run executes. The branches cover a data reset after sign-up,
 * top-up amount requests, chat backup progress and restore, call duration labels, the choice of
 * roaming screen, end-to-end message receipts and resends, quote metadata, and one time picker
 * drag step. Some branches touch views and need the UI thread, while others call repositories or
 * sleep. Branch 16 hands a branch-17 instance to Gui.get().run before it resends.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog

import cache.FileApiSetup

import com.google.gson.Gson
import com.koushikdutta.async.ChatBackupHelper
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.eventlistener.DriveChatBackupProgressData
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData
import com.solnetro.base.data.api.IP2CountryServiceApi
import com.solnetro.base.data.api.call_log.CallLogFetchingApi
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.json.JsonMessageData
import com.solnetro.base.data.api.topup.NameID
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.BurnMessageInfoRepo
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.GroupMessageEligibleRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.HiddenMessageRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.MessageStatusRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.mime.MimeTypeUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendPublishRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessageE2E
import com.elvalio.itelmobiledialer.ui.feature.roaming.RoamingActivity
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduledRoamingListFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingFragment
import com.elvalio.itelmobiledialer.ui2.backup.BackupCheckUiTask
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupTask
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder
import com.elvalio.itelmobiledialer.util.MessageDispatcher
import com.elvalio.itelmobiledialer.util.NidSearchRequest
import com.elvalio.itelmobiledialer.util.NoSessionMessageHandler
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint

import app.util.CoroutineLauncher

import app.databinding.MpesaRechargeActivityBinding

import freemarker.core.y3_2

import kotlin.jvm.internal.Ref

import mobiletopup.OperatorSelectedListener
import mobiletopup.OperatorSelectedUiTask
import mobiletopup.TopUpUiTask

import app.notification.NotificationParams
import app.notification.NotificationChannelSetup

import org.json.JSONObject

import app.settings.FeatureFlags

import timber.log.Timber

/**
 * opcode selects the branch in run. firstArg and secondArg hold that branch's inputs and stay
 * untyped, so nothing checks them until run casts them.
 */
class SwitchRunnable(val opcode: Int, val firstArg: Any?, val secondArg: Any?) :
    Runnable {

    /**
     * Runs exactly one branch. Any opcode without its own branch falls to the else case, which
     * reads the arguments as a time picker layout and a Boolean array.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                // Expects a Context first and a PrepareDialerViewModel second.
                val context = firstArg as Context
                val viewModel = secondArg as PrepareDialerViewModel
                IP2CountryServiceApi.fetchData(context)
                // The call log, subscriber and notification-param resets share one try. A failure
                // in an early step skips the later steps, but it is only logged, and the rest of
                // the branch still runs.
                try {
                    CallLogRepo.get().clearTable()
                    SubscriberRepo.get().deleteAllSubscribers()
                    AppDatabase.get().customNotificationParamsDao()
                        .insert(NotificationParams.buildDefaultParams())
                } catch (e1: Exception) {
                    Timber.e(e1)
                }
                NotificationChannelSetup.instance.createChannels()
                // resetDone is signalled before FileApiSetup.reset and the history sync, so
                // observers may react while those steps are still to come.
                viewModel.resetDone.postValue(true)
                FileApiSetup.reset()
                // Contact deletion and the full after-sign-up history fetch happen only when
                // shouldSyncHistory is set. The call log fetch below runs either way.
                if (viewModel.shouldSyncHistory) {
                    // The contact wipe is handed to CoroutineLauncher as a suspend lambda rather
                    // than run inline.
                    CoroutineLauncher.launch(resetRepositoriesLambda())
                    IMHistoryFetchManager(
                        IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP,
                        FeatureFlags.chatHistory
                    ).fetch()
                }
                CallLogFetchingApi.fetchCallLog()
            }

            1 -> {
                // Hides the progress bar and then shows the caller's dialog. Any exception from
                // show is swallowed, and the bar stays hidden.
                val binding = firstArg as MpesaRechargeActivityBinding
                val dialog = secondArg as AlertDialog.Builder
                binding.progressBar.setVisibility(View.GONE)
                try {
                    dialog.show()
                } catch (_: Exception) {
                }
            }

            2 -> {
                val owner = firstArg as OperatorSelectedListener
                val operatorSelected = secondArg as String
                // Nothing happens when the listener no longer has an activity.
                val activity = owner.activity
                if (activity != null) {
                    Gui.get().run(OperatorSelectedUiTask(activity, owner))
                    // A connection is attempted once, and isConnected is checked again afterwards.
                    // If it is still false, TopUpUiTask with code 5 runs instead of the request.
                    if (!activity.connector.isConnected()) {
                        activity.connector.createConnection()
                    }
                    if (activity.connector.isConnected()) {
                        // opCode ends as the index of the first operator whose name equals
                        // operatorSelected. For example, operators [A, B, C] with B selected give
                        // 1.
                        var opCode = 0
                        for (c: NameID in activity.connector.operatorListResponse.operatorList) {
                            if (c.name == operatorSelected) {
                                break
                            } else {
                                opCode++
                            }
                        }
                        // Requests the amount list for the chosen operator's id over the connector
                        // socket. The last argument is computed by y3_2.f from the country list
                        // response password and the Connector credentials.
                        TopUpEngine.sendAmountListRequest(activity.connector.socket,
                            activity.connector.operatorListResponse.operatorList[opCode].id,
                            Connector.userID,
                            y3_2.f(
                                activity.connector.countryListResponse.password,
                                Connector.userID,
                                Connector.password
                            ))
                    } else {
                        Gui.get().run(TopUpUiTask(activity, 5))
                    }
                }
            }

            3 -> {
                // Handles a backup upload progress update for the settings screen. It changes
                // views, so it needs the UI thread.
                val activity = firstArg as ChatBackupSettingsActivity
                val progress = secondArg as DriveChatBackupProgressData
                if (progress.isFailed) {
                    activity.progressBar.setVisibility(View.GONE)
                    activity.statusText.setText(R.string.uploading_chat_back_failed)
                    // ChatBackupTask with code 1 runs on the activity's handler after 3000 ms.
                    activity.handler.postDelayed(ChatBackupTask(activity, 1), 3000)
                }
                // completed is checked separately from isFailed; a failed update that is not
                // completed skips the progress branch below.
                if (progress.completed) {
                    // If an update is both failed and completed, this success text replaces the
                    // failure text, and both ChatBackupTask 1 and ChatBackupTask 2 get scheduled.
                    activity.statusText.setText(R.string.chat_backup_uploaded_successfully)
                    activity.handler.postDelayed(ChatBackupTask(activity, 2), 3000)
                } else if (!progress.isFailed) {
                    activity.progressBar.setIndeterminate(false)
                    // progress.progress is passed as is, with animation on, so it must already be
                    // in the bar's range.
                    activity.progressBar.setProgress(progress.progress, true)
                    activity.statusText.setText(activity.getString(R.string.uploading_chat_backup))
                }
            }

            4 -> {
                // Expects the settings activity first and the remote backup id second.
                val activity = firstArg as ChatBackupSettingsActivity
                val backupId = secondArg as String
                try {
                    Timber.d("backup check  " + backupId)
                    // The local file is found by the shared backupFileName, not by backupId.
                    // backupId is only compared against that file and passed to startBackup.
                    val backup = ProfilePicUploadDownloadHelper.getBackupFile(ChatBackupSettingsActivity.backupFileName)
                    if (backup.exists()) {
                        Timber.d("lala source " + backup.lastModified())
                        // A matching local file is kept, and BackupCheckUiTask 0 runs. A different
                        // file is deleted before startBackup, and then BackupCheckUiTask 1 runs.
                        if (ChatBackupSettingsActivity.isSameBackup(backup, backupId)) {
                            Timber.d(" eexception for same")
                            activity.runOnUiThread(BackupCheckUiTask(activity, 0))
                        } else {
                            backup.delete()
                            activity.startBackup(backupId)
                            Timber.d(" eexception for not same")
                            activity.runOnUiThread(BackupCheckUiTask(activity, 1))
                        }
                    } else {
                        // With no local file, a backup starts directly and no BackupCheckUiTask
                        // runs.
                        activity.startBackup(backupId)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    // Any exception above, including one from startBackup, is reported on the UI
                    // thread. backupInProgress is cleared, and the same failure text and delayed
                    // ChatBackupTask 1 as in branch 3 follow.
                    activity.runOnUiThread {
                        activity.backupInProgress = false
                        activity.progressBar.setVisibility(View.GONE)
                        activity.statusText.setText(R.string.uploading_chat_back_failed)
                        activity.handler.postDelayed(ChatBackupTask(activity, 1), 3000)
                    }
                }
            }

            5 -> {
                val callback = firstArg as ChatBackupHelper
                val data = secondArg as JsonMessageData?
                if (data != null) {
                    // The restored tables are inserted in this fixed order, starting with burn
                    // info and groups and ending with messages and their statuses.
                    BurnMessageInfoRepo.get().insertAll(data.burnMessageInfoList)
                    GroupRepo.get().insertAll(data.groupList)
                    GroupMessageEligibleRepo.get().insertAll(data.groupMessageEligibleList)
                    HiddenMessageRepo.get().insertAll(data.hiddenMessageList)
                    MessageRepo.get().insertAll(data.messageList)
                    MessageStatusRepo.get().insertAll(data.messageStatusList)
                } else {
                    // A null payload means nothing to restore. The callback gets the
                    // backUpNotFound string, and no table is touched.
                    callback.reportError(Supplier.getString(R.string.backUpNotFound))
                }
            }

            6 -> {
                val activity = firstArg as AgniDashboardActivity
                val event = secondArg as CallEventData
                // The event must be a CallEventDurationData, or this cast fails.
                val callState = event as CallEventDurationData
                val callStates = activity.callStates
                // The duration label updates only while callStates exists and reports an active
                // call. Otherwise the event is dropped.
                if (callStates != null && callStates.hasActiveCall) {
                    activity.callDurationText.setText(callState.duration)
                }
            }

            7 -> {
                // Usually built by the secondary constructor, which puts the Context first and the
                // list second.
                val resultList = secondArg as List<*>
                val context = firstArg as Context
                // Only the list's size is read. Any result opens RoamingActivity on the scheduled
                // list, and an empty list opens it on the scheduling form.
                if (resultList.size > 0) {
                    val scheduledRoaming = Intent(context, RoamingActivity::class.java)
                    // RoamingActivity learns which fragment to show from the fragment_class_name
                    // extra, which holds the fully qualified class name.
                    scheduledRoaming.putExtra(
                        "fragment_class_name",
                        ScheduledRoamingListFragment::class.java.name
                    )
                    context.startActivity(scheduledRoaming)
                } else {
                    val roaming = Intent(context, RoamingActivity::class.java)
                    roaming.putExtra(
                        "fragment_class_name",
                        ScheduleRoamingFragment::class.java.name
                    )
                    context.startActivity(roaming)
                }
            }

            8 -> {
                val activity = firstArg as SaluteCybTelDashboardActivity
                val duration = secondArg as String
                // Shows the call info layout and sets the duration text. Nothing in this branch
                // hides the layout again.
                activity.binding.callInfo.callInfoLayout.setVisibility(View.VISIBLE)
                activity.binding.callInfo.callDurationText.setText(duration)
            }

            9 -> {
                val searchingRoutine = firstArg as NidSearchRequest
                val key = secondArg as String
                // Passes the request object and the key to the static search.
                NidSearchRequest.search(searchingRoutine, key)
            }

            10 -> {
                val holder = firstArg as E2eCallbackHolder
                val packet = secondArg as WSSendPublishRequest
                // Nothing is sent while the holder has no listener. Send errors are printed and
                // dropped.
                if (holder.listener != null) {
                    try {
                        holder.sendRequest(packet)
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                }
            }

            11 -> {
                val handler = firstArg as NoSessionMessageHandler
                val callerId = secondArg as String
                val list: List<Message> =
                    MessageRepo.get().getAllNoSessionMessages(callerId)
                // The no-session messages are loaded first so the holder can clear them. Then the
                // message whose call id is callerId plus the suffix is deleted; for example,
                // callerId abc targets abc__e2e__failed_s.
                handler.holder.clearNoSessionMessages(list)
                MessageRepo.get().deleteMessageByCallID(callerId + "__e2e__failed_s")
            }

            12 -> {
                // from supplies only the subject of the reply. second is the incoming receipt
                // whose session list is processed.
                val from = firstArg as WsDeliveryPendingMessageE2E
                val second = secondArg as WsDeliveryPendingMessageE2E
                // clr is the reply: it has from's subject, no recipient, and a session list that
                // gathers every entry of second. That includes entries whose message is missing,
                // because the add comes before the lookup.
                val clr = WsDeliveryPendingMessageE2E()
                clr.setToUser(null)
                clr.setSubject(from.subject)
                clr.setSessionList(ArrayList())
                // Any subject other than delivered takes the seen path.
                val isDeliveryAck = second.getSubject() == "delivered"
                for (myMsg in second.getSessionList()) {
                    try {
                        clr.getSessionList().add(myMsg)
                        val extra = myMsg.receiver
                        val curTime: Long = PreferenceDataManager.getAdjustedTime()
                        val message: Message? = MessageRepo.get().getMessageByCallId(myMsg.messageid)
                        // An unknown message id is logged and skipped with no status change, but
                        // its entry stays in clr.
                        if (message == null) {
                            Timber.e("MySessionList Message Not Found " + myMsg.messageid)
                            continue
                        }
                        Timber.d(
                            "MySessionList "
                                    + message.content
                                    + " "
                                    + Gson().toJson(myMsg)
                                    + ")"
                        )
                        // A "delivered" ack marks delivery and dispatches 200 only when the status
                        // is neither 200 nor 3210 yet. A delivered ack never reaches the seen
                        // step below.
                        if (isDeliveryAck && message.deliveryStatus
                                .toShort() != 200.toShort() && message.deliveryStatus
                                .toShort() != 3210.toShort()
                        ) {
                            MessageStatusRepo.get().delivered(
                                message.callerId, extra,
                                if (myMsg.deliveryTime > 0) myMsg.deliveryTime else curTime
                            )
                            MessageDispatcher.dispatch(
                                200,
                                message.groupId,
                                message.callerId
                            )
                            continue
                        }
                        // A delivered ack for a message already at 200 or 3210 stops here with no
                        // status change.
                        if (isDeliveryAck) continue
                        // Each receiver's seen is recorded; only a message not already at 3210
                        // is dispatched with 3210, so repeating a packet does not dispatch it twice.
                        val wasSeen = message.deliveryStatus.toShort() == 3210.toShort()
                        MessageStatusRepo.get().seen(
                            message.callerId, extra,
                            if (myMsg.seenTime > 0) myMsg.seenTime else curTime
                        )
                        if (!wasSeen) {
                            MessageDispatcher.dispatch(
                                3210,
                                message.groupId,
                                message.callerId
                            )
                        }
                    } catch (e3: Exception) {
                        Timber.e(e3)
                    }
                }
                // second's recipient is cleared too. The reply goes out once after the loop, even
                // if every entry failed.
                second.setToUser(null)
                E2eCallbackHolder.getInstance().sendRequest(clr)
            }

            14 -> {
                // Adds quoteFromUser to jsonObject only when a non-empty quote user is found for
                // callerId. Lookup errors leave the object unchanged.
                val callerId = firstArg as String
                val jsonObject = secondArg as JSONObject
                try {
                    val quoteUser: String? =
                        MessageRepo.get().getQuoteUserFromMessageId(callerId)
                    if (!TextUtils.isEmpty(quoteUser)) jsonObject.put("quoteFromUser", quoteUser)
                } catch (e4: Exception) {
                }
            }

            15 -> {
                val message = firstArg as Message
                val jsonObject = secondArg as JSONObject
                try {
                    // Works the same as branch 14, but the lookup is keyed by the message's qcid
                    // instead of a caller id.
                    val quoteUser: String? = MessageRepo.get().getQuoteUserFromMessageId(message.qcid)
                    if (!TextUtils.isEmpty(quoteUser)) jsonObject.put("quoteFromUser", quoteUser)
                } catch (e4: Exception) {
                }
            }

            16 -> {
                val callerId = firstArg as String
                // resendCount is passed to branch 17 only for logging, and nothing here changes
                // it.
                val resendCount = secondArg as Ref.IntRef
                try {
                    val message = MessageRepo.get().getMessageByCallId(callerId)
                    if (message != null) {
                        val groupId = message.groupId
                        if (groupId != null) {
                            val group = GroupRepo.get().getGroupById(groupId)
                            // Resends only a message whose group exists and still lists the user
                            // as a member. A missing message, a null group id, a missing group or
                            // lost membership ends the branch silently.
                            if (group != null && group.isMember) {
                                Gui.get().run(
                                    SwitchRunnable(
                                        17,
                                        message,
                                        resendCount
                                    )
                                )
                                // Blocks the calling thread for 2000 ms after the log branch is
                                // handed to Gui and before the resend.
                                Thread.sleep(2000)
                                // The resend passes true, the original callerId, the edit count,
                                // whether the MIME type is plain text, and the broadcast flag.
                                E2eCallbackHolder.getInstance().resendGroupMessage(
                                    message.groupId,
                                    message.content,
                                    true,
                                    callerId,
                                    message.editCount,
                                    MimeTypeUtil.isPlainText(message.mimeType),
                                    message.isBroadcastMessage
                                )
                            }
                        }
                    }
                } catch (e5: Exception) {
                    Timber.e(e5)
                }
            }

            17 -> {
                val message = firstArg as Message
                val resendCount = secondArg as Ref.IntRef
                // Logs the content and the current resendCount element. It only reads the count.
                Timber.w(
                    "E2EGroup Resending " + message.content + " for " + resendCount.element + "th time E2EGroup_RCV"
                )
            }

            else -> {
                // Reached by any opcode not listed above. It replays the library's move handling
                // for the angle stored at touch down.
                val layout = firstArg as RadialPickerLayout
                val values = secondArg as Array<Boolean>
                // The layout's members used here are private in the library: reached by reflection.
                fun f(name: String) = RadialPickerLayout::class.java.getDeclaredField(name).apply { isAccessible = true }
                // f and m look up members declared on RadialPickerLayout itself and make them
                // accessible. A name that is not declared there throws NoSuchFieldException or
                // NoSuchMethodException.
                fun m(name: String, vararg types: Class<*>) = RadialPickerLayout::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }
                // mDoingMove is set to true before the new time is computed.
                f("mDoingMove").setBoolean(layout, true)
                val newTime: Timepoint
                // The time comes from mDownDegrees, with values[0] as the first flag and false as
                // the second, so values needs at least one element.
                newTime = m("getTimeFromDegrees", Int::class.java, Boolean::class.java, Boolean::class.java).invoke(layout, f("mDownDegrees").getInt(layout), values[0], false) as Timepoint
                f("mLastValueSelected").set(layout, newTime)
                // The raw time is stored first and then replaced by its rounded form for the item
                // currently shown, so mLastValueSelected ends up rounded.
                f("mLastValueSelected").set(layout, m("roundToValidTime", Timepoint::class.java, Int::class.java).invoke(layout, newTime, layout.getCurrentItemShowing()))
                // The selector is redrawn at the rounded time, and then the listener, cast to
                // TimePickerDialog, receives that same value.
                m("reselectSelector", Timepoint::class.java, Boolean::class.java, Int::class.java).invoke(layout, f("mLastValueSelected").get(layout), true, layout.getCurrentItemShowing())
                (f("mListener").get(layout) as TimePickerDialog).onValueSelected(f("mLastValueSelected").get(layout) as Timepoint)
            }
        }
    }

    /**
     * Builds branch 7, with the Context as firstArg and the list as secondArg.
     */
    constructor(dialList: List<*>, activity: Context) : this(7, activity, dialList)

    companion object {
        // Returns a suspend lambda for branch 0 that deletes all contacts when it is invoked.
        // Building the lambda does nothing by itself.
        private fun resetRepositoriesLambda(): suspend () -> Unit =
            {
                com.solnetro.base.data.db.repo.ContactRepo.get().deleteAllContacts()
            }
    }
}
