/*
 * Holds the observable state of a contact detail screen as LiveData: text fields, icon flags and
 * tab badge counts that callers fill and observe. Mute status is read from preferences keyed by
 * the contact number, and an expired ring mute clears both entries. onHandleSpam blocks a contact
 * that is not yet blocked, then wipes its messages and reports the outcome through
 * isSpamMessageDeleted. Companion helpers map a presence state to a drawable and turn a
 * last-online time into a localized status line.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.settings.FeatureFlags
import com.nurutalk.app.R
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.api.fileApi.FileApiConfigFlags
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockedMembersBody
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder
import com.solnetro.base.apputil.arch.Supplier as ResourceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ContactDetailViewModel : BaseViewModel() {

    // ── Text fields ───────────────────────────────────────────────────────────
    @JvmField val nameText      = MutableLiveData("")
    @JvmField val statusText    = MutableLiveData("")
    val secondaryText = MutableLiveData("")
    @JvmField val number        = MutableLiveData("")
    @JvmField val displayNumber = MutableLiveData("")
    /** Presence icon drawable. */
    @JvmField val presenceIcon  = MutableLiveData<Drawable?>(presenceDrawable(PresenceState.Away))
    /** The presence line under the name: the state's label, or when the contact was last online. */
    val onlineStatusText = MutableLiveData("")
    @JvmField val notificationMuted = MutableLiveData(false)
    @JvmField val ringMuted         = MutableLiveData(false)

    // ── Icon visibility flags ─────────────────────────────────────────────────
    val isVerified: Boolean = FeatureFlags.isFeatureEnabled
    @JvmField val isBlocked        = MutableLiveData(false)
    @JvmField val isFavourite      = MutableLiveData(false)
    val isCallMuted      = MutableLiveData(false)
    val isSpam           = MutableLiveData(false)
    @JvmField val isTrusted        = MutableLiveData(false)
    val isOnline         = MutableLiveData(false)
    @JvmField val hasVoicemail     = MutableLiveData(false)
    @JvmField val isCallBarred     = MutableLiveData(false)
    @JvmField val isRecording      = MutableLiveData(false)
    @JvmField val isFileShared     = MutableLiveData(false)
    @JvmField val isMediaVisible   = MutableLiveData(false)
    @JvmField val isContactSaved   = MutableLiveData(false)
    @JvmField val isPrivate        = MutableLiveData(false)
    @JvmField val isLocked         = MutableLiveData(false)
    @JvmField val isAutoReply      = MutableLiveData(false)
    @JvmField val isBirthdayShown  = MutableLiveData(false)
    @JvmField val isInvitePending  = MutableLiveData(false)
    @JvmField val isSyncing        = MutableLiveData(false)
    @JvmField val isLoading        = MutableLiveData(false)
    @JvmField val isError          = MutableLiveData(false)
    @JvmField val isEmpty          = MutableLiveData(false)
    val hasMissedCall    = MutableLiveData(false)
    @JvmField val hasUnread        = MutableLiveData(false)
    @JvmField val isReported       = MutableLiveData(false)

    // ── Tab badge counts ──────────────────────────────────────────────────────
    @JvmField val callCount    = MutableLiveData(0)
    @JvmField val messageCount = MutableLiveData(0)
    @JvmField val mediaCount   = MutableLiveData(0)
    @JvmField val fileCount    = MutableLiveData(0)
    /** The number of the contact's shared media messages. */
    val messageCountLive = MutableLiveData(0)

    /**
     * Created lazily and starts as null, meaning no spam clear has finished yet; onHandleSpam sets
     * true when messages were removed and false when the delete removed none.
     */
    val isSpamMessageDeleted: MutableLiveData<Boolean?> by lazy {
        MutableLiveData<Boolean?>(null)
    }

    /** Load mute status from PreferenceDataManager into observable fields. */
    fun loadMuteStatus(keyNumber: String) {
        // Each key is the number with a fixed suffix, so every contact has its own pair of
        // entries; for example, number 555 gives 555NOTIFICATION_MUTE_STATUS and
        // 555RING_MUTE_STATUS.
        val notifKey = keyNumber + "NOTIFICATION_MUTE_STATUS"
        val ringKey = keyNumber + "RING_MUTE_STATUS"
        notificationMuted.value = PreferenceDataManager.quickGet(notifKey, false)
        // The ring entry holds a millisecond time that the ring stays muted until; the default of
        // -1 means no entry exists, and the ring is then reported unmuted.
        val ringTs = PreferenceDataManager.quickGet(ringKey, -1L)
        ringMuted.value = if (ringTs != -1L) {
            // An expired ring mute clears both mute entries
            if (ringTs < System.currentTimeMillis()) {
                PreferenceDataManager.quickRemove(notifKey)
                notificationMuted.value = false
                PreferenceDataManager.quickRemove(ringKey)
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * The block request goes out only when the repository reports the number as not blocked, but
     * the message clearing below runs in either case.
     */
    suspend fun onHandleSpam(keyNumber: String) {
        if (!ContactRepo.get().isBlockedContact(keyNumber)) {
            withContext(Dispatchers.Main) {
                val wsManager = E2eCallbackHolder.getInstance()
                // An empty number sends no block request, while the later message steps still run
                // with it.
                if (!TextUtils.isEmpty(keyNumber)) {
                    // The request carries a single-member list holding just this number.
                    val numbers = ArrayList<String>().apply { add(keyNumber) }
                    val wsBlockRequest = WsBlockRequest()
                    wsBlockRequest.body = WsBlockedMembersBody()
                    wsBlockRequest.body.members = numbers
                    wsManager.sendBlockRequest(wsBlockRequest)
                }
            }
        }
        // Read before deleting, because the stored date is needed after the messages are gone; a
        // value of zero or less means nothing is cleared and isSpamMessageDeleted stays as it was.
        val lastMsgDate = MessageRepo.get().lastMessageDate(keyNumber)
        Timber.i("lastMessageDate: $lastMsgDate")
        if (lastMsgDate > 0) {
            val numberOfMsgDeleted = MessageRepo.get().deleteMessageByNumber(keyNumber)
            if (numberOfMsgDeleted > 0) {
                // The saved date is passed to dummyWithDate, and the number's messages are then
                // deleted a second time, after that call.
                MessageRepo.get().dummyWithDate(keyNumber, lastMsgDate)
                MessageRepo.get().deleteMessageByNumber(keyNumber)
                // Config flags for this number are cleared only on the path where the first delete
                // removed at least one message.
                FileApiConfigFlags.clearForNumber(keyNumber)
                isSpamMessageDeleted.value = true
            } else {
                isSpamMessageDeleted.value = false
            }
        } else {
            Timber.i("clear chat failed...")
        }
    }

    companion object {
        @JvmStatic
        fun presenceDrawable(state: PresenceState): Drawable {
            // DoNotDisturb and Sleep share the sleeping icon, and Away, Offline and Invisible
            // share the away icon. Any other state falls to the online icon.
            val drawableRes = when (state) {
                PresenceState.DoNotDisturb,
                PresenceState.Sleep -> R.drawable.ic_presence_sleeping

                PresenceState.Busy -> R.drawable.ic_presence_busy
                PresenceState.VoiceMail -> R.drawable.ic_presence_voicemail
                PresenceState.Away,
                PresenceState.Offline,
                PresenceState.Invisible -> R.drawable.ic_presence_away

                else -> R.drawable.ic_presence_online
            }
            return ResourceHelper.getDrawable(drawableRes)
        }

        @JvmStatic
        fun formatLastOnline(lastOnlineTime: Long, activity: ContactDetailsActivity): String {
            var lastOnlineTime = lastOnlineTime
            // The sentinels 0 and -1 are tested on the raw value; the time adjustment is
            // subtracted only from a real time.
            if (lastOnlineTime == 0L || lastOnlineTime == -1L) {
                return activity.resources.getString(R.string.offline)
            }
            // The stored adjustment is subtracted before formatting; for example, 1,000,000 with
            // an adjustment of 200 is formatted as 999,800.
            lastOnlineTime -= PreferenceDataManager.getTimeAdjustment()
            val lastOnlineTimeCal = Calendar.getInstance()
            lastOnlineTimeCal.timeInMillis = lastOnlineTime
            var lastOnlineTimeStr = ""
            val todayCal = Calendar.getInstance()
            val yesterdayCal = Calendar.getInstance()
            // Moving back one day of year lets Calendar cross month and year edges, so on January
            // 1 this gives December 31 of the prior year; this is why the year is compared too.
            yesterdayCal.add(Calendar.DAY_OF_YEAR, -1)
            // Day, month and year fields are compared instead of a millisecond difference, so a
            // time five minutes before midnight counts as yesterday, not today.
            if (todayCal.get(Calendar.DAY_OF_MONTH) == lastOnlineTimeCal.get(Calendar.DAY_OF_MONTH) && todayCal.get(
                    Calendar.MONTH
                ) == lastOnlineTimeCal.get(Calendar.MONTH) && todayCal.get(Calendar.YEAR) == lastOnlineTimeCal.get(
                    Calendar.YEAR
                )
            ) {
                // The pattern gives a 12-hour clock with an AM/PM marker, so 14:05 prints as 02:05
                // PM in an English locale.
                val timeFormatter = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                lastOnlineTimeStr =
                    activity.getString(R.string.lastOnline) + " " + activity.getString(R.string.today_at_) + timeFormatter.format(
                        lastOnlineTime
                    )
            } else if (yesterdayCal.get(Calendar.DAY_OF_MONTH) == lastOnlineTimeCal.get(Calendar.DAY_OF_MONTH) && yesterdayCal.get(
                    Calendar.MONTH
                ) == lastOnlineTimeCal.get(Calendar.MONTH) && (yesterdayCal.get(Calendar.YEAR) == lastOnlineTimeCal.get(
                    Calendar.YEAR
                ))
            ) {
                val timeFormatter = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                lastOnlineTimeStr =
                    activity.getString(R.string.lastOnline) + " " + activity.getString(R.string.yesterday_at_) + timeFormatter.format(
                        lastOnlineTime
                    )
            } else if (todayCal.get(Calendar.YEAR) == lastOnlineTimeCal.get(Calendar.YEAR)) {
                val dateFormatter1 = SimpleDateFormat("MMMM dd", Locale.getDefault())
                val timeFormatter2 = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                lastOnlineTimeStr =
                    activity.getString(R.string.lastOnline) + " " + dateFormatter1.format(
                        lastOnlineTime
                    ) + activity.getString(R.string._at_) + timeFormatter2.format(lastOnlineTime)
            } else {
                // Times from a different year keep the year, as in a month name, day and
                // four-digit year followed by the time.
                val dateFormatter = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
                val timeFormatter2 = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                lastOnlineTimeStr =
                    activity.getString(R.string.lastOnline) + " " + dateFormatter.format(
                        lastOnlineTime
                    ) + activity.getString(R.string._at_) + timeFormatter2.format(lastOnlineTime)
            }
            return lastOnlineTimeStr
        }
    }
}
