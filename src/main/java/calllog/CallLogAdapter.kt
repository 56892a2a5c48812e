/*
 * Feeds grouped call log records from a paging source into a RecyclerView: a placeholder row
 * stands in while a position has no loaded item, and loaded positions get a data-bound call log
 * row. Binding a loaded record builds a new CallLogItem, sets every optional view to GONE, then
 * works out the icon, time, duration, name, photo and call buttons from the record and app-wide
 * flags. It passes that item to the binding, along with a navigator and a long-click listener that
 * each hold this adapter and the item. On construction the adapter also registers with the dialer
 * event hook, and it answers every event as not handled.
 */
package calllog

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.utils.TimeFormat
import com.solnetro.base.apputil.utils.date_time.TimeUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.list.adapter.EmptyContactViewHolder
import com.elvalio.itelmobiledialer.contact.list.adapter.SpecialMessageCheckerCache
import com.elvalio.itelmobiledialer.contact.picker.ContactDiffCallback
import com.elvalio.itelmobiledialer.eventlistener.BlockStatusChangeData
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.OutCallTimeFormatter
import com.solnetro.base.apputil.values.ChatConstants
import app.databinding.CallLogItemBinding
import app.dialpad.CallLogLongClickListener
import resources.DrawableHelper
import app.settings.AppFlags
import app.settings.AppFlags2
import app.settings.FeatureFlags
import app.signup.SignupHelper
import java.util.HashMap
import timber.log.Timber

/**
 * Items are compared by the companion's diff callback, which is passed to the superclass
 * constructor, so all instances share one callback object.
 */
class CallLogAdapter(activity: FragmentActivity, mode: Int) : PagingDataAdapter<QueryItemCallLogListAsGroup, RecyclerView.ViewHolder>(diffCallback), DialerListener {

    /**
     * Kept as a plain Activity and used when binding to resolve the name text colors from
     * resources.
     */
    @JvmField
    val activity: Activity = activity
    @JvmField
    val mode: Int

    /** The call recording being played: its file, whether it plays, and its row (-1 for none). */
    @JvmField
    var playingPath: String? = null
    @JvmField
    var audioPlaying: Boolean = false
    @JvmField
    var playingPosition: Int = -1

    /**
     * Registration runs during construction, so this adapter starts receiving dialer events before
     * any row is bound and keeps receiving them while the hook holds it.
     */
    init {
        this.mode = mode
        HashMap<Int, Boolean>()
        registerDialerListener()
    }

    /**
     * getItem also tells Paging which position was accessed, which can trigger a load; a null
     * result means a placeholder, mapped to the EMPTY ordinal that onCreateViewHolder checks for.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item == null) CallLogViewType.EMPTY.ordinal else CallLogViewType.NORMAL.ordinal
    }

    /**
     * The work is chosen by the holder's class, not by the view type, so a recycled holder always
     * gets the binding path that matches its layout.
     */
    override fun onBindViewHolder(holderGiven: RecyclerView.ViewHolder, position: Int) {
        val holder: EmptyContactViewHolder
        if (holderGiven is EmptyContactViewHolder) {
            holder = holderGiven
            holder.bindView()
        } else if (holderGiven is CallLogViewHolder) {
            val holder = holderGiven

            val item = getItem(position)
            val binding = holder.itemBinding

            if (item != null) {
                // Building a new item on every bind keeps values from a recycled row out of this
                // one, and the GONE defaults mean a view shows only if a rule below turns it on.
                val callLogItem = CallLogItem()
                callLogItem.name = ""
                callLogItem.date = ""
                callLogItem.headerDateVisibility = View.GONE
                callLogItem.freeCallVisibility = View.GONE
                callLogItem.videoCallVisibility = View.GONE
                callLogItem.imVisibility = View.GONE
                callLogItem.smsVisibility = View.GONE

                callLogItem.paidCallVisibility = View.GONE
                callLogItem.unblockVisibility = View.GONE
                callLogItem.onlineStatusVisibility = View.GONE
                callLogItem.callRecordIndicatorVisibility = View.GONE

                callLogItem.callDate = 0
                callLogItem.count = 1

                callLogItem.callId = item.callId
                callLogItem.number = item.number
                callLogItem.groupId = item.groupId

                val date = item.date
                callLogItem.date = TimeUtil.getDateHeader(date)

                val dialedTime = ChatConstants.DIALED_TIME
                // The stored time adjustment is taken off before formatting: a call stored at
                // 1,000,000 ms with an adjustment of 5,000 is shown as 995,000 ms; callTime and
                // callDate below use the same shift, so they agree with this text.
                val time = OutCallTimeFormatter.formatTime(item.date.time - PreferenceDataManager.getTimeAdjustment())
                callLogItem.date = time
                callLogItem.callLogType = item.callLogType
                val logType = callLogItem.callLogType
                // Log types: 0 dialed, 1 incoming, 2 missed, 3 outgoing-through, 5 rejected
                if (logType == 1) {
                    callLogItem.callTypeResourceId = R.drawable.audio_incoming_flow
                } else if (logType == 0) {
                    callLogItem.callTypeResourceId = R.drawable.audio_outgoing_paid_flow
                } else if (logType == 2) {
                    callLogItem.callTypeResourceId = R.drawable.ic_calls_missed
                } else if (logType == 3) {
                    callLogItem.callTypeResourceId = R.drawable.ic_calls_through
                }
                val isVideoCall = item.isVideoCall
                callLogItem.isVideoCall = isVideoCall
                // Video replaces the audio icon only for types 1, 0 and 2, so a type 3 video call
                // keeps the through icon.
                if (isVideoCall && logType == 1) {
                    callLogItem.callTypeResourceId = R.drawable.video_incoming_flow
                } else if (isVideoCall && logType == 0) {
                    callLogItem.callTypeResourceId = R.drawable.video_outgoing_flow
                } else if (isVideoCall &&
                    logType == 2
                ) {
                    callLogItem.callTypeResourceId = R.drawable.ic_calls_video_missed
                }

                // This check runs after the audio and video choice, so a group call always shows
                // the group icon: a missed video group call gets ic_calls_group, not the missed
                // video icon.
                if (!TextUtils.isEmpty(callLogItem.groupId)) {
                    callLogItem.callTypeResourceId = R.drawable.ic_calls_group
                }

                callLogItem.callType = item.callType
                // The second indicator uses the same rule: group first, then video or audio.
                if (!TextUtils.isEmpty(item.groupId)) {
                    callLogItem.audioVideoIndicatorResourceId = R.drawable.ic_calls_group
                } else {
                    if (item.isVideoCall) {
                        callLogItem.audioVideoIndicatorResourceId = R.drawable.video_bt_flow
                    } else {
                        callLogItem.audioVideoIndicatorResourceId = R.drawable.audio_bt_flow
                    }
                }

                callLogItem.callTime = OutCallTimeFormatter.formatCallTime(item.date.time
                    - PreferenceDataManager.getTimeAdjustment())

                callLogItem.callDate = item.date.time - PreferenceDataManager.getTimeAdjustment()
                callLogItem.callDuration = TimeFormat.formatDuration(item.duration)
                val isBlocked = item.isBlocked
                // Blocked rows show the unblock control, and outside the Express dialer type they
                // also hide all three call buttons.
                if (isBlocked) {
                    callLogItem.unblockVisibility = View.VISIBLE
                } else {
                    callLogItem.unblockVisibility = View.GONE
                }

                // Express always shows only the paid button, even for blocked rows. Otherwise, for
                // an unblocked row with callType 0 and an action type other than
                // BOTH_SINGLE_BUTTON, the free and video buttons show; callType 1 shows only the
                // paid button.
                if (AppFlags2.dialerType == DialerType.Express) {
                    callLogItem.freeCallVisibility = View.GONE
                    callLogItem.videoCallVisibility = View.GONE
                    callLogItem.paidCallVisibility = View.VISIBLE
                } else {
                    if (isBlocked) {
                        callLogItem.freeCallVisibility = View.GONE
                        callLogItem.videoCallVisibility = View.GONE
                        callLogItem.paidCallVisibility = View.GONE
                    } else {
                        if (item.callType == 1 || AppFlags.callActionType === CallActionType.BOTH_SINGLE_BUTTON) {
                            callLogItem.freeCallVisibility = View.GONE
                            callLogItem.videoCallVisibility = View.GONE
                            callLogItem.paidCallVisibility = View.VISIBLE
                        } else {
                            callLogItem.freeCallVisibility = View.VISIBLE
                            callLogItem.videoCallVisibility = View.VISIBLE
                            callLogItem.paidCallVisibility = View.GONE
                        }
                    }
                }
                // The feature flag is checked after every branch above, so it can hide the video
                // button whatever the dialer type.
                if (callLogItem.videoCallVisibility == View.VISIBLE && !FeatureFlags.showVideoCall) {
                    callLogItem.videoCallVisibility = View.GONE
                }

                callLogItem.headerDateVisibility = View.GONE
                callLogItem.groupId = item.groupId

                // Contacts use the record's own profile path; groups get their photo through
                // NameResolver by group id.
                if (TextUtils.isEmpty(callLogItem.groupId)) {
                    callLogItem.imageUrl = item.profilePath
                } else {
                    callLogItem.imageUrl = NameResolver.getGroupPhoto(item.groupId)
                }

                callLogItem.onlineStatusVisibility = View.GONE
                val path = item.recordFilePath
                // A null path and an empty path both give length 0, so both hide the recording
                // indicator.
                val pathSize = if (path != null) path.length else 0
                if (pathSize > 0) {
                    callLogItem.callRecordIndicatorVisibility = View.VISIBLE
                } else {
                    callLogItem.callRecordIndicatorVisibility = View.GONE
                }

                callLogItem.originalName = callLogItem.name
                callLogItem.count = item.count

                // The name is chosen in this order: support label for special numbers; the
                // record's name as is for groups; otherwise the stored name unless it is empty or
                // equals the number, then "you" for the user's own number, then the number with
                // "+" added when DataUtil asks for it. With a null number the name stays empty.
                val number = callLogItem.number
                if (number != null) {
                    if (SpecialMessageCheckerCache.isSpecialNumber(number)) {
                        callLogItem.isSpecialCall = true
                        callLogItem.name = Supplier.getString(R.string.support)
                    } else {
                        if (TextUtils.isEmpty(item.groupId)) {
                            val name: String
                            if (!TextUtils.isEmpty(item.name) && !item.name.equals(item.number)) {
                                name = item.name
                            } else {
                                if (NameResolver.isOwnNumber(item.processedNumber)) {
                                    name = Supplier.getString(R.string.you_)
                                } else {
                                    name = if (DataUtil.shouldAddPlusBeforeNumber(item.number)) {
                                        "+" + item.number
                                    } else {
                                        item.number
                                    }
                                }

                            }
                            callLogItem.name = name
                        } else {
                            callLogItem.name = item.name
                        }
                    }
                    // Grouped entries get their count added: a count of 3 turns "Name" into "Name
                    // (3)", and a count of 1 adds nothing.
                    callLogItem.name = callLogItem.name + if (item.count > 1) " (" + item.count + ")" else ""
                }

                val isShowMessage = SignupHelper.showMessage
                // The message and IM buttons each need both a feature flag and a signup flag; if
                // either is off, the button stays GONE.
                callLogItem.smsVisibility = if (FeatureFlags.showCallRecording && isShowMessage) View.VISIBLE else View.GONE

                val isShowIM = SignupHelper.showIm
                callLogItem.imVisibility = if (FeatureFlags.showBlockedLabel && isShowIM) View.VISIBLE else View.GONE
                // This logs every bind at warning level with the whole item as text.
                Timber.w("onBindViewHolder for: %s", callLogItem.toString())

                // The item is set before the image is loaded, so the image view is written
                // directly after the binding has the item.
                binding.setItem(callLogItem)
                val isSpecialCall = callLogItem.isSpecialCall
                // Special numbers always show the app logo, whatever imageUrl holds.
                if (isSpecialCall) {
                    val imageView = binding.imageView
                    val drawable = DrawableHelper.getDrawable(binding.root.context, R.drawable.logo_with_bg)
                    imageView.setImageDrawable(drawable)
                } else {
                    // Contacts, and groups when the text-image flag is on, fall back to a text
                    // image built from the name; other groups fall back to the default group icon.
                    if (TextUtils.isEmpty(callLogItem.groupId) || FeatureFlags.useTextImageForGroups) {
                        ImageUtil.setImageButTextImageOnExceptionWithHash(
                            callLogItem.imageUrl,
                            binding.imageView,
                            item.name,
                            null
                        )
                    } else {
                        ImageUtil.setImageButDefaultOnException(
                            callLogItem.imageUrl,
                            binding.imageView,
                            R.drawable.ic_group,
                            true
                        )
                    }
                }

                val colorType = callLogItem.callLogType
                // Missed (2) and rejected (5) calls get a red name; every other type uses the
                // normal text color. Both cases are set because the view may be recycled.
                if (colorType == 2 || colorType == 5) {
                    binding.nameView.setTextColor(activity.getResources().getColor(R.color.red))
                } else {
                    binding.nameView.setTextColor(activity.getResources().getColor(R.color.onBackground))
                }
                // A new navigator and long-click listener are made on each bind, so clicks act on
                // the item bound most recently to this row.
                binding.setNavigator(CallLogNavigator(this, callLogItem))
                binding.root.setOnLongClickListener(
                    CallLogLongClickListener(this, callLogItem)
                )

            } else {
                // A CallLogViewHolder can reach this point if its position turns back into a
                // placeholder; invalidateAll re-evaluates the binding's expressions with the
                // variables it already holds, so the row shows its last item.
                Timber.e("onBindViewHolder for: null___________________")
                binding.invalidateAll()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type values are the enum ordinals returned by getItemViewType, so the two
        // methods must use the same enum.
        if (viewType == CallLogViewType.EMPTY.ordinal) {
            val empty = LayoutInflater.from(parent.context).inflate(R.layout.empty_contact_layout, parent, false)
            return EmptyContactViewHolder(empty)
        } else {
            val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.call_log_list_single_item_alaap, parent, false
            )
            val holder = CallLogViewHolder(itemBinding.root)
            // The cast needs the generated binding for this layout to be CallLogItemBinding; any
            // other class throws ClassCastException here.
            holder.itemBinding = itemBinding as CallLogItemBinding
            return holder
        }
    }

    /**
     * Every event gets false back, and any exception raised while handling one is caught and
     * logged rather than passed to the caller.
     */
    override fun performOnEvent(event: DialerEvent?, data: EventData?): Boolean {
        try {
            when (event) {
                DialerEvent.BlockStatusChangeEvent -> {
                    // Fails unless the payload is block status data; the failure is logged below
                    data as BlockStatusChangeData
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Event Error")
        }
        return false
    }

    /**
     * The listener goes to the hook's shared singleton, so every registration adds this adapter
     * there.
     */
    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    /** The row types: a placeholder row while paging has no item yet, and a call log row. */
    enum class CallLogViewType {
        EMPTY,
        NORMAL
    }

    companion object {
        /**
         * The cast is unchecked; the suppression hides the warning, and no check happens until the
         * callback compares items.
         */
        @Suppress("UNCHECKED_CAST")
        val diffCallback = ContactDiffCallback(2) as DiffUtil.ItemCallback<QueryItemCallLogListAsGroup>
    }

}
