/*
 * Maps a paged list of chat messages to bubble views in a RecyclerView, and runs seen-sender and
 * throttle bookkeeping as each message is bound. getItemViewType turns each message's delivery
 * status, messageType and MimeType into an integer view type, and onCreateViewHolder turns that
 * integer into a view holder and layout, so the two tables must stay in step. onBindViewHolder
 * looks at the neighbouring items at position - 1 and position + 1 to work out grouping and
 * separator flags, then passes them to the matching holder's bindView. After each bind,
 * checkSeenSender is handed to Executor.ex. It updates the shared NidSearchHolder store and
 * ThrottleState.lastRequested for that message.
 */
package com.solnetro.base.im.theWindow

import app.messages.DefaultSettings
import app.settings.FeatureFlags
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.work.o_2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.apputil.utils.date_time.ChatDateTimeFormatter
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatUtil
import com.solnetro.base.im.R
import com.solnetro.base.im.chat_window.viewHolders.AudioMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.CallViewHolder
import com.solnetro.base.im.chat_window.viewHolders.ContactMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.DataUsageRestrictedMessagesViewHolder
import com.solnetro.base.im.chat_window.viewHolders.DocumentMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.E2EViewHolder
import com.solnetro.base.im.chat_window.viewHolders.EmptyMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.EventMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.ImageAndVideoMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.LocationMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.MediaMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.NumberChangedMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.PollMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.SystemMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder
import com.solnetro.base.im.chat_window.viewHolders.UserAccountDeleteViewHolder
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.util.SeenSenderTask
import com.elvalio.itelmobiledialer.util.NidSearchHolder
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.OutCallTimeFormatter
import throttle.ThrottleState

import timber.log.Timber

/**
 * PagingDataAdapter over Message items, diffed with DIFF_CALLBACK. The callback is handed only to
 * the LocationMessageViewHolder instances built in onCreateViewHolder, and it may be null.
 */
class JetPackChatAdapter(endToEndEncryption: Boolean, private val messageType: MessageType, val callback: LocationMessageViewHolder.ChatItemCallback?):
    PagingDataAdapter<Message, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private val endToEndEncryption: Int = if (endToEndEncryption) 1 else 0
    /**
     * Counts how many times getItemViewType found no loaded item at a position. It is only ever
     * incremented and is never reset here.
     */
    var nullCount = 0

    /**
     * Picks a view type in a fixed order. The special delivery status comes first, then the
     * messageType split, then the MimeType. A null item, and any MimeType with no branch, yields
     * 101, which onCreateViewHolder turns into the empty bubble. For example, a Poll with
     * messageType 4 gives 74 (poll_bubble_receive), while a Poll with messageType 2 gives 73
     * (poll_bubble_sent).
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        if (message != null) {
            // data usage restricted message
            if(message.deliveryStatus == 7347){

                // This check runs before messageType and MimeType are looked at. A message with
                // this delivery status gets type 10 whatever its content is.
                return 10
            }
            // messageType 1 and 4 take the codes that onCreateViewHolder pairs with the received
            // layouts, such as 51 for text_bubble_received and 54 for audio_bubble_received. Every
            // other messageType takes the branch below.
            if (message.messageType == 1 || message.messageType == 4) {
                when (message.mimeType) {
                    // DecryptionFailed is listed only in this branch. For any other messageType it
                    // matches nothing and ends at the 101 fallback.
                    MimeType.Text, MimeType.Link, MimeType.Dummy, MimeType.DecryptionFailed, MimeType.Deleted -> {
                        return 51
                    }
                    MimeType.Contact -> {
                        return 52
                    }
                    MimeType.Location -> {
                        return 58
                    }
                    MimeType.LocationRequest -> {
                        return 53
                    }
                    MimeType.Audio -> {
                        return 54
                    }
                    MimeType.Image,MimeType.Video -> {
                        return 5
                    }
                    MimeType.Document -> {
                        return 59
                    }
                    MimeType.Sticker, MimeType.GIF, MimeType.StaticSticker,MimeType.CallRejectSticker -> {
                        return 6
                    }
                    MimeType.System, MimeType.Group_Call -> {
                        return 100
                    }
                    MimeType.NumberChange -> {
                        return 75
                    }
                    MimeType.Call -> {
                        return 103
                    }
                    MimeType.UserDeleted -> {
                        return 76
                    }
                    MimeType.Event -> {
                        return 72
                    }
                    MimeType.ChatCleared -> {
                        // A ChatCleared message shows as a system bubble only at position 0. At
                        // any other position it becomes the empty bubble.
                        return if (position == 0){
                            100
                        }else {
                            101
                        }
                    }
                    MimeType.Poll -> {
                        return 74
                    }
                    else -> {}
                }
            } else {
                // Codes used for messageTypes other than 1 and 4, mostly tied to the sent layouts.
                // System, Group_Call, NumberChange, Call and UserDeleted map to the same codes in
                // both branches.
                when (message.mimeType) {
                    MimeType.Text, MimeType.Link, MimeType.Dummy, MimeType.Deleted -> {
                        return 1
                    }
                    MimeType.Contact -> {
                        return 2
                    }
                    MimeType.Location -> {
                        return 8
                    }
                    MimeType.LocationRequest -> {
                        return 3
                    }
                    MimeType.Audio -> {
                        return 4
                    }
                    MimeType.Image,MimeType.Video -> {
                        return 55
                    }
                    MimeType.Document -> {
                        return 9
                    }
                    MimeType.GIF, MimeType.StaticSticker,MimeType.Sticker,MimeType.CallRejectSticker -> {
                        return 56
                    }
                    MimeType.System, MimeType.Group_Call -> {
                        return 100
                    }
                    MimeType.NumberChange -> {
                        return 75
                    }
                    MimeType.Call -> {
                        return 103
                    }
                    MimeType.Event -> {
                        return 70
                    }
                    MimeType.ChatCleared -> {
                        return if (position == 0){
                            100
                        }else {
                            101
                        }
                    }
                    MimeType.UserDeleted -> {
                        return 76
                    }
                    MimeType.Poll -> {
                        return 73
                    }
                    else -> {}
                }
            }
            // Reached when the MimeType has no branch in the chosen when.
            return 101
        } else {
            // The paging library has no item loaded at this position yet. The placeholder gets the
            // empty view type, and the count is bumped.
            nullCount++
            return 101
        }
    }

    /**
     * Unlike calling getItem directly, this wraps it so that any exception, such as one from an
     * out-of-range index, comes back as null.
     */
    fun getMessage(position: Int): Message? {
        return try {
            getItem(position)

        } catch (e: Exception) {
            null
        }
    }
    /**
     * Returns the formatted time of the message at this position, or an empty string. The bounds
     * check covers bad indexes. The catch covers a null item, where !! throws, and any failure
     * inside the formatter.
     */
    fun getTimeOfMessage(position: Int):String{
        val timeStr = if ( position >=0 && position  < itemCount ) {
            try {
                OutCallTimeFormatter.formatTime(getMessage(position)!!.date.time)
            } catch (e: Exception) {
                ""
            }
        } else ""
        return  timeStr
    }

    /**
     * Dispatches the quick-quote event with the item at this position, but only when
     * checkIsMessageQuotable allows it. Otherwise it does nothing.
     */
    fun quickSelectionAndQuote(position: Int){
        if (checkIsMessageQuotable(position)){
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.QuickMessageSelectionAndQuote,getItem(position))
        }
    }
    /**
     * Returns false for an unloaded item, for messageType 2 or 3, and for the Deleted, Call,
     * Group_Call, NumberChange, ChatCleared and UserDeleted MimeTypes. Any exception is logged and
     * also returns false.
     */
    fun checkIsMessageQuotable(position: Int):Boolean{
        try {

            val ownMessage = getItem(position) ?: return false

            return (ownMessage.messageType != 2
                    && ownMessage.mimeType != MimeType.Deleted
                    && ownMessage.messageType != 3
                    && ownMessage.mimeType != MimeType.Call
                    && ownMessage.mimeType != MimeType.Group_Call
                    && ownMessage.mimeType != MimeType.NumberChange
                    && ownMessage.mimeType != MimeType.ChatCleared
                    && ownMessage.mimeType != MimeType.UserDeleted)
        }catch (e: Exception){
            Timber.e(e)
            return false
        }

    }

    /**
     * Builds the holder and layout for a view type code from getItemViewType. Several codes share
     * a holder class and differ only in their sent or received layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        try {
            val inflater = LayoutInflater.from(viewGroup.context)

            when (type) {
                76 -> {
                    return UserAccountDeleteViewHolder(inflater.inflate(R.layout.user_account_delete_message_bubble, viewGroup, false))
                }
                75 -> {
                    return NumberChangedMessageViewHolder(inflater.inflate(R.layout.number_change_message_bubble, viewGroup, false))
                }
                10 -> {
                    return DataUsageRestrictedMessagesViewHolder(inflater.inflate(R.layout.data_restricted_download_anyway_bubble, viewGroup, false))
                }
                103 -> {
                    return CallViewHolder(inflater.inflate(R.layout.missed_call_bubble, viewGroup, false))
                }
                102 -> {
                    return E2EViewHolder(inflater.inflate(R.layout.end_to_end_bubble, viewGroup, false))
                }
                101 -> {
                    return EmptyMessageViewHolder(inflater.inflate(R.layout.empty_message_bubble, viewGroup, false))
                }
                100 -> {
                    return SystemMessageViewHolder(inflater.inflate(R.layout.system_message_bubble, viewGroup, false))
                }
                9 -> {
                    return DocumentMessageViewHolder(inflater.inflate(R.layout.document_bubble_sent, viewGroup, false))
                }
                8 -> {
                    return LocationMessageViewHolder(inflater.inflate(R.layout.location_bubble_sent, viewGroup, false), this.callback)
                }
                6 -> {
                    // Code 6 (received stickers and GIFs) and code 53 (received location requests)
                    // both use MediaMessageViewHolder with the received media layout.
                    return MediaMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_received, viewGroup, false))
                }
                // Code 3 (sent location requests) and code 56 (sent stickers and GIFs) share the
                // sent media layout.
                3, 56 -> {
                    return MediaMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_sent, viewGroup, false))
                }
                4 -> {
                    return AudioMessageViewHolder(inflater.inflate(R.layout.audio_bubble_sent, viewGroup, false))
                }
                2 -> {
                    return ContactMessageViewHolder(inflater.inflate(R.layout.contact_bubble_sent, viewGroup, false))
                }
                1 -> {
                    return TextMessageViewHolder(inflater.inflate(R.layout.text_bubble_sent, viewGroup, false))
                }
                51 -> {
                    return TextMessageViewHolder(inflater.inflate(R.layout.text_bubble_received, viewGroup, false))
                }
                52 -> {
                    return ContactMessageViewHolder(inflater.inflate(R.layout.contact_bubble_received, viewGroup, false))
                }
                53 -> {
                    return MediaMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_received, viewGroup, false))
                }
                54 -> {
                    return AudioMessageViewHolder(inflater.inflate(R.layout.audio_bubble_received, viewGroup, false))
                }
                55 -> {
                    return ImageAndVideoMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_sent, viewGroup, false))
                }
                59 -> {
                    return DocumentMessageViewHolder(inflater.inflate(R.layout.document_bubble_received, viewGroup, false))
                }
                58 -> {
                    return LocationMessageViewHolder(inflater.inflate(R.layout.location_bubble_received, viewGroup, false), this.callback)
                }
                5 -> {
                    return ImageAndVideoMessageViewHolder(inflater.inflate(R.layout.image_video_bubble_received, viewGroup, false))
                }
                70 -> {
                    return EventMessageViewHolder(inflater.inflate(R.layout.event_bubble_sent, viewGroup, false))
                }
                72 -> {
                    return EventMessageViewHolder((inflater.inflate(R.layout.event_bubble_receive, viewGroup, false)))
                }
                73 -> {
                    return PollMessageViewHolder(inflater.inflate(R.layout.poll_bubble_sent, viewGroup, false))
                }
                74 -> {
                    return PollMessageViewHolder(inflater.inflate(R.layout.poll_bubble_receive, viewGroup, false))
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            ex.printStackTrace()
        }
        // Reached for any code with no branch, and after any exception during inflation. The view
        // is inflated outside the try, so a holder is still returned.
        return EmptyMessageViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.empty_message_bubble, viewGroup, false))
    }

    /**
     * Binds one row. Null placeholders and holders that need no neighbour data return early. For
     * everything else it computes three grouping flags from the adjacent items and passes them to
     * the holder's own bindView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder row. An empty holder draws its placeholder. Any other holder is only
        // invalidated and keeps whatever it last showed.
        if (getItem(position) == null) {
            when {
                holder is EmptyMessageViewHolder -> {
                    holder.bindView()
                    return
                }
                else -> {
                    holder.itemView.invalidate()
                    return
                }
            }
        }

        when {
            // These two holders return before the neighbour lookups below. EmptyMessageViewHolder
            // also receives the position and itemCount.
            holder is E2EViewHolder -> {
                holder.bindView()
                return
            }
            holder is EmptyMessageViewHolder -> {
                holder.bindViewForUnknown(getItem(position),position,itemCount)
                return
            }
        }

        val message = getItem(position)
        if (message != null) {
            var isLastMessagePerSender = false
            // The item at itemCount - 1 always counts as the last of its group. For any other
            // item, the flag is set when its formatted time differs from that of the item at
            // position + 1.
            if (position == itemCount - 1) {
                // Stores the callerId of the item at the final index in the shared
                // ChatAdapterSpecialData each time that row is bound.
                ChatAdapterSpecialData.lastViewedId = message.callerId
                isLastMessagePerSender = true
            } else {
                try {
                    val nextMessage = getItem(position + 1)
                    if (nextMessage != null) {
                        // Both times are shifted by the same stored adjustment before formatting.
                        // For example, if the formatter shows minutes, messages at 10:04:10 and
                        // 10:04:50 match and leave the flag false, while 10:04:50 and 10:05:05
                        // differ and set it. Exceptions from the lookup are swallowed, and the
                        // flag keeps its earlier value.
                        if (OutCallTimeFormatter.formatTime(
                                message.date.time - PreferenceDataManager.getTimeAdjustment()
                            ) != OutCallTimeFormatter.formatTime(
                                nextMessage.date.time - PreferenceDataManager.getTimeAdjustment()
                            )
                        ) {
                            isLastMessagePerSender = true
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            // new message separator in every different day's first message is shown here
            var isFirstMessagePerDay = false
            // Computed only when FeatureFlags.groupByDate is on. It is true at the final index,
            // when the next item is unloaded, when the lookup throws, or when messageType, number
            // or the adjusted comparable date differs from the item at position + 1.
            if ( FeatureFlags.groupByDate ) {
                if (position < itemCount - 1 ) {
                    try {
                        // Despite its name, prevMessage here is the item at position + 1.
                        // PagingDataAdapter.getItem also reports this as an access, which can
                        // trigger loading of the neighbouring page.
                        val prevMessage = getItem(position + 1)
                        if (prevMessage != null) {
                            if ( ! (prevMessage.messageType == message.messageType
                                            && prevMessage.number == message.number &&
                                            ChatDateTimeFormatter.getComparableDate(prevMessage.date.time - PreferenceDataManager.getTimeAdjustment()) ==
                                            ChatDateTimeFormatter.getComparableDate(message.date.time - PreferenceDataManager.getTimeAdjustment())))
                                run { isFirstMessagePerDay = true }
                        }else{
                            isFirstMessagePerDay = true
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "FATAL")
                        isFirstMessagePerDay = true
                    }
                }else{
                    isFirstMessagePerDay = true
                }
            }

            var isLastMessagePerDay = false
            // Computed only when DefaultSettings.showSeparators is false. It uses the same
            // three-field comparison as above, but against the item at position - 1, and position
            // 0 always counts. Here an unloaded neighbour or an exception leaves the flag false.
            if (!DefaultSettings.showSeparators) {
                // new message separator  in every different day's last message is shown here
                if (position > 0) {
                    try {
                        val prevMessage = getItem(position - 1)
                        if (prevMessage != null) {
                            if (prevMessage.messageType != message.messageType || prevMessage.number != message.number ||
                                    ChatDateTimeFormatter.getComparableDate(prevMessage.date.time - PreferenceDataManager.getTimeAdjustment()) !=
                                    ChatDateTimeFormatter.getComparableDate(message.date.time - PreferenceDataManager.getTimeAdjustment())
                            ) {
                                isLastMessagePerDay = true
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "FATAL")
                    }
                } else {
                    isLastMessagePerDay = true
                }
            }

            when {
                // Kotlin's when takes the first branch whose type test passes. If one holder class
                // extends another, the earlier branch decides which bindView overload runs.
                holder is DataUsageRestrictedMessagesViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is UserAccountDeleteViewHolder -> {
                    holder.bindView(message)
                }
                // ImageAndVideoMessageViewHolder is tested before MediaMessageViewHolder, so it is
                // matched by its own branch.
                holder is ImageAndVideoMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is MediaMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is AudioMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is ContactMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay,position)
                }
                holder is CallViewHolder -> {
                   holder.bindView(message,isLastMessagePerSender)
                }
                holder is NumberChangedMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender)
                }
                holder is SystemMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender)
                }
                holder is LocationMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is EventMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is PollMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }
                holder is TextMessageViewHolder -> {
                    holder.bindView(message,isLastMessagePerSender,isFirstMessagePerDay,isLastMessagePerDay)
                }

            }
            // The seen-sender and throttle checks are handed to Executor.ex after the views are
            // bound. The synchronized block in checkSeen guards the shared NidSearchHolder store
            // if these runs overlap.
            Executor.ex(Runnable { checkSeenSender(message) })
        }

    }
    companion object {
        /**
         * Diffing rules used by PagingDataAdapter. Items are identified by callerId. A matching
         * item is rebound whenever areContentsTheSame returns false.
         */
        private val DIFF_CALLBACK = object :  DiffUtil.ItemCallback<Message>() {
            // Two snapshots are treated as the same row when their callerId matches, even if their
            // content changed.
            override fun areItemsTheSame(oldItem: Message, newItem: Message) =
                oldItem.callerId == newItem.callerId
            private fun areReactionsTheSame(
                oldMessage: Message,
                newMessage: Message
            ): Boolean {
                return true
            }
            // Contents count as unchanged only when all of these hold. The delivery status,
            // content, MimeType and isImportantMessage match. The new item's callerId is present
            // in DialerServiceValues.fileUploadDownloadProgressQueue. ChatUtil.isDownloadingNow is
            // false for it. So an item whose callerId is absent from that queue is always treated
            // as changed and rebinds on every new page.
            override fun areContentsTheSame(oldItem: Message, newItem: Message) =
                oldItem.deliveryStatus == newItem.deliveryStatus &&      //update the delivery status
                        newItem.callerId in DialerServiceValues.fileUploadDownloadProgressQueue && //update the progress int
                        !(ChatUtil.isDownloadingNow(
                            newItem
                        )) &&
                        oldItem.content == newItem.content &&
                        oldItem.mimeType == newItem.mimeType &&
                        oldItem.isImportantMessage == newItem.isImportantMessage &&
                        areReactionsTheSame(
                            oldItem,
                            newItem
                        )  //compare reactions
        }


        /**
         * Public entry used by onBindViewHolder. It forwards a non-null message to checkSeen, so
         * the !! inside checkSeen does not fail on this path.
         */
        fun checkSeenSender(message: Message) {
            checkSeen(message)
        }
        /**
         * Runs two independent steps for one message. The first queues seen-sender work while
         * NidSearchHolder is enabled. The second, while ThrottleState is enabled, calls o_2.l for
         * each tracked timestamp at or after the message date, at most once every 20 seconds per
         * timestamp.
         */
        private fun checkSeen(message: Message?) {
            //SeenSender Update check start
            val nidHolder = NidSearchHolder.getInstance()

            // Locks on the shared NidSearchHolder instance, so the enabled check, the containsKey
            // check and the putBoolean run as one step across concurrent calls.
            synchronized(nidHolder) {
                if (nidHolder.enabled) {
                    val type = message!!.messageType
                    val mimeType = message.mimeType
                    // Covers messageType 1 with notification 1 whose MimeType is none of System,
                    // Group_Call, Call, CallRejectSticker, DecryptionFailed, Deleted or
                    // UserDeleted. Every other message goes to the else branch.
                    if (type == 1 && message.notification == 1
                        && mimeType != MimeType.System && mimeType != MimeType.Group_Call && mimeType != MimeType.Call
                        && mimeType != MimeType.CallRejectSticker && mimeType != MimeType.DecryptionFailed
                        && mimeType != MimeType.Deleted && mimeType != MimeType.UserDeleted
                    ) {
                        // The store is keyed by callerId, so each message is recorded at most
                        // once. A second bind of the same message finds the key and skips the
                        // record call.
                        if (!nidHolder.store.containsKey(message.callerId)) {
                            NidSearchHolder.record(message)
                            nidHolder.store.putBoolean(
                                message.callerId,
                                true
                            )
                        }
                    } else {
                        val mimeType2 = message.mimeType
                        // With notification 1, messageType 2 or any excluded MimeType queues
                        // SeenSenderTask with 0. For example, a messageType 1 Call message with
                        // notification 1 lands here and not in the record branch.
                        if (message.notification == 1 && (type == 2 || mimeType2 == MimeType.System || mimeType2 == MimeType.Group_Call || mimeType2 == MimeType.Call ||
                                    mimeType2 == MimeType.CallRejectSticker || mimeType2 == MimeType.DecryptionFailed || mimeType2 == MimeType.Deleted
                                    || mimeType2 == MimeType.UserDeleted)
                        ) {
                            Timber.d("SeenSenderCheck " + "MessageType.SYSTEM")
                            if (message.notification != 0) {
                                Executor.ex(SeenSenderTask(message, 0))
                            }
                        } else if (type == 4) {
                            // Any other messageType 4 message with a non-zero notification queues
                            // SeenSenderTask with 1 instead. A notification of 0 queues nothing.
                            Timber.d("SeenSenderCheck " + "MessageType.RECEIVED_SMS")
                            if (message.notification != 0) {
                                Executor.ex(SeenSenderTask(message, 1))
                            }
                        }
                    }
                }
            }

            //SeenSender Update check End

            //SyncThrottleUpdate Start
            if (ThrottleState.enabled && message != null) {
                // Every timestamp in ThrottleState.timestamps is checked against this message. A
                // timestamp earlier than the message date is skipped.
                for (timestamp in ThrottleState.timestamps) {
                    if (timestamp!! >= message.date.time) {
                        val lastRequestedTime: Long =
                            ThrottleState.lastRequested.getOrDefault(timestamp, 0L)
                        val currentTime = System.currentTimeMillis()
                        // Requests for the same timestamp are spaced by more than 20000 ms. For
                        // example, with lastRequested 100000, a bind at 115000 gives 15000 and is
                        // skipped, while one at 121000 gives 21000 and proceeds.
                        if (currentTime - lastRequestedTime > 20000L) {
                            val chatId = message.groupId
                            val from_number = message.number
                            // An empty or null groupId is passed as a single chat, with the
                            // message's own number as from_number.
                            val isSingleChat = TextUtils.isEmpty(chatId)

                            o_2.l(
                                chatId,
                                from_number,
                                timestamp,
                                isSingleChat
                            )
                            // The call time is recorded only after o_2.l returns. If the call
                            // throws, no time is stored and the next bind tries again.
                            ThrottleState.lastRequested.put(timestamp, currentTime)
                        }
                    }
                }
            }
            //SyncThrottleUpdate End
        }
    }
}
