/*
 * Binds one contact row in a RecyclerView list and turns taps on it into calls, chats, invites,
 * unblocking or an item action. bindView is the single entry point: it fills header, avatar, name
 * and number, then sets which action icons show from the subscriber id, feature flags, call action
 * type and the holder's contact type, and finally attaches click listeners. Later steps override
 * earlier ones, so the visibility a view ends with depends on that call order. Click handling sits
 * in the companion and receives the holder, reading the bound item either from the row's tag or
 * from a captured lambda.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.c_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.o_2

import blocking.ContactActionsHelper

import app.settings.AppFlags
import app.settings.FeatureFlags

import com.nurutalk.app.R
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.list.ContactListItem
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.util.CallUtil

import timber.log.Timber

/**
 * The contact type is fixed per holder, so a holder created for the blocked list always hides call
 * and chat icons in subscribe.
 */
open class BaseViewHolder(
    view: View,
    private val contactType: ContactType,
) : RecyclerView.ViewHolder(view) {
    /**
     * Nullable views are optional in the row layout and are always touched through safe calls, so
     * one holder class serves layouts that omit them.
     */
    private val tvHeaderCharacter: TextView?
    private val ivProfileImage: ImageView
    private val ivCall: ImageView?
    private val ivChat: ImageView?
    private val ivOutCall: ImageView?
    private val tvName: TextView
    private val tvInvite: TextView?
    private val tvPhoneNo: TextView
    private val tvUnblock: View?
    private val vSubscriberIndicator: View?
    private val onlineStatusIndicator: ImageView?

    private val blockRequestListener: View.OnClickListener =
        View.OnClickListener { v -> onBlockRequestClick(this, v) }
    /**
     * Created once per holder and reused on every bind; the item it acts on is read from the
     * itemView tag that click sets.
     */
    private val itemClickListener: View.OnClickListener =
        View.OnClickListener { v -> onItemClick(this, v) }

    init {
        tvHeaderCharacter = view.findViewById<TextView>(R.id.tvHeaderCharacter)
        // Profile image, name and phone number must exist in every layout using this holder,
        // otherwise construction throws.
        ivProfileImage = view.findViewById<ImageView>(R.id.ivProfileImage)!!
        ivCall = view.findViewById<ImageView>(R.id.ivCall)
        ivChat = view.findViewById<ImageView>(R.id.ivChat)
        ivOutCall = view.findViewById<ImageView>(R.id.ivOutCall)
        tvName = view.findViewById<TextView>(R.id.tvName)!!
        tvInvite = view.findViewById<TextView>(R.id.tvInvite)
        tvPhoneNo = view.findViewById<TextView>(R.id.tvPhoneNo)!!
        tvUnblock = view.findViewById<View>(R.id.tvUnblock)
        vSubscriberIndicator = view.findViewById<View>(R.id.vSubscriberIndicator)
        onlineStatusIndicator = view.findViewById<ImageView>(R.id.ivOnlineStatus)
    }

    /**
     * Runs after subscribe, so for a blocked item it hides call, out-call and chat icons even
     * where subscribe or the single-button rule made them visible.
     */
    private fun block(item: ContactListItem) {
        if (item.isBlocked) {
            tvUnblock?.visibility = View.VISIBLE
            tvUnblock?.setTag(item.phoneNumber)
            // optionItemClick runs after this in bindView and sets a new listener on tvUnblock, so
            // that later listener is the one in effect once binding ends.
            tvUnblock?.setOnClickListener(blockRequestListener)
            ivCall?.visibility = View.GONE
            ivOutCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
        } else {
            tvUnblock?.visibility = View.GONE
        }
    }

    private fun click(item: ContactListItem) {
        // The tag is the link to onItemClick, which reads the item back from it; rebinding
        // replaces it, so a reused row acts on its newest item.
        itemView.setTag(item)
        itemView.setOnClickListener(itemClickListener)
    }

    private fun header(item: ContactListItem?) {
        if (item == null) return
        tvHeaderCharacter?.text = item.headerCharacter
        // The item's own header visibility is used only while c_2.n is true; otherwise the header
        // letter stays hidden whatever the item says.
        tvHeaderCharacter?.visibility = if ((c_2.n)) item.headerVisibility else View.GONE
    }

    private fun name(item: ContactListItem) {
        if (item.isSupport) {
            tvName.text = itemView.context.getString(R.string.support)
        } else tvName.text = item.displayName()
    }

    private fun optionItemClick(item: ContactListItem) {
        ivCall?.setOnClickListener { v -> onCallClick(item, this, v) }
        ivChat?.setOnClickListener { v -> onChatClick(item, this, v) }
        tvInvite?.setOnClickListener { v -> onInviteClick(item, this, v) }
        ivOutCall?.setOnClickListener { v -> onOutCallClick(item, this, v) }
        tvUnblock?.setOnClickListener { v -> onUnblockClick(item, this, v) }
    }

    private fun phone(item: ContactListItem) {
        tvPhoneNo.text = item.displayNumber
    }

    /**
     * A non-empty subscriber id picks the in-app branch, an empty one the external branch.
     * Example: a subscriber with appCallEnabled false and callActionType BOTH_SINGLE_BUTTON first
     * gets ivOutCall visible, then the final check swaps it to ivCall visible and ivOutCall gone.
     */
    private fun subscribe(item: ContactListItem) {
        if (!TextUtils.isEmpty(item.subscriberId)) {
            vSubscriberIndicator?.visibility = View.GONE

            if (FeatureFlags.appCallEnabled) {
                ivOutCall?.visibility = View.GONE
                ivCall?.visibility = View.VISIBLE
            } else {
                ivCall?.visibility = View.GONE
                ivOutCall?.visibility = View.VISIBLE
            }


            if (FeatureFlags.chatEnabled) {
                ivChat?.visibility = View.VISIBLE
            } else {
                ivChat?.visibility = View.GONE
            }
            // With chat off but SMS on, the chat icon is reused as an SMS button by swapping its
            // image; this runs after the chatEnabled check so it can re-show the icon that check
            // hid.
            if (!FeatureFlags.chatEnabled &&
                FeatureFlags.smsEnabled
            ) {
                if (ivChat != null) {
                    ivChat.setVisibility(View.VISIBLE)
                    ivChat.setImageResource(R.drawable.ic_sms)
                }
            }

            // Blocked-list rows lose call and chat here even when the flags above enabled them.
            if (contactType === ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }

            tvInvite?.setVisibility(View.GONE)
        } else {
            vSubscriberIndicator?.visibility = View.GONE
            ivCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
            ivOutCall?.visibility = if (FeatureFlags.outCallEnabled) View.VISIBLE else View.GONE

            if (!FeatureFlags.chatEnabled &&
                FeatureFlags.smsEnabled
            ) {
                if (ivChat != null) {
                    ivChat.visibility = View.VISIBLE
                    ivChat.setImageResource(R.drawable.ic_sms)
                }
            }
            if (contactType === ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }

            tvInvite?.setVisibility(View.GONE)
        }
        // The indicator's image is set on the next line even when it is hidden, so a later flag
        // change needs no rebind of the icon.
        if (app.settings.FeatureFlags.onlineStatusEnabled) {
            onlineStatusIndicator?.visibility = View.VISIBLE
        } else {
            onlineStatusIndicator?.visibility = View.GONE
        }

        onlineStatusIndicator?.setImageResource(item.onlineStatusIcon)

        // This check comes last in subscribe, so in single-button mode ivCall shows for every
        // item, including non-subscribers and blocked-list rows, until block hides it for blocked
        // items.
        if ((AppFlags.callActionType == CallActionType.BOTH_SINGLE_BUTTON)) {
            ivCall?.visibility = View.VISIBLE
            ivOutCall?.visibility = View.GONE
        }
    }

    /**
     * Support rows always get the bundled logo; other rows get the image at imagePath, with a text
     * image built from the display name as the exception fallback.
     */
    private fun userImage(item: ContactListItem) {
        if (item.isSupport) {
            ivProfileImage.setImageResource(R.drawable.logo_with_bg)
        } else {
            ImageUtil.setImageButTextImageOnExceptionWithHash(
                item.imagePath, ivProfileImage, item.displayName(), null
            )
        }
    }

    /**
     * On a null item the views are not reset, so they keep whatever the previous bind left and
     * only a redraw is requested.
     */
    open fun bindView(item: ContactListItem?) {
        if (item == null) {
            itemView.invalidate()
            return
        }
        header(item)
        userImage(item)
        name(item)
        phone(item)
        subscribe(item)
        block(item)
        click(item)
        optionItemClick(item)
    }

    /**
     * Rejects null, empty and the literal text "null": "null" gives false, "" gives false, "0123"
     * gives true.
     */
    fun isProperlySet(item: String?): Boolean {
        return !(item == null || item == "null" || TextUtils.isEmpty(item))
    }

    companion object {
        /**
         * Only acts when the row is shown inside BlockedContactActivity and the tag holds a usable
         * number.
         */
        private fun onBlockRequestClick(holder: BaseViewHolder, v: View) {
            val viewTag = v.getTag() as String
            val context = holder.itemView.context
            if (context is BlockedContactActivity) {
                if (holder.isProperlySet(viewTag)) {
                    ContactActionsHelper.unblock(context, viewTag)
                }
            }
        }

        private fun onItemClick(holder: BaseViewHolder, v: View) {
            val item = holder.itemView.getTag() as ContactListItem
            // Support rows and rows without a usable phone number ignore the tap.
            if (holder.isProperlySet(item.phoneNumber) && !item.isSupport) {
                o_2.A(
                    holder.itemView.context, item.contactId, item.phoneNumber
                )
            }
        }

        private fun onCallClick(
            item: ContactListItem,
            holder: BaseViewHolder,
            v: View,
        ) {
            Timber.d("call is here " + item.phoneNumber + " " + item.contactNumber)
            // In single-button mode one button serves both kinds of call: subscribers are dialed
            // by phoneNumber, others by contactNumber, both passing false; in other modes
            // contactNumber is used through the shorter startCall overload.
            if ((AppFlags.callActionType == CallActionType.BOTH_SINGLE_BUTTON)) {
                if (!TextUtils.isEmpty(item.subscriberId)) {
                    CallUtil.startCall(
                        holder.itemView.context as Activity, item.phoneNumber, false
                    )
                } else {
                    CallUtil.startCall(
                        holder.itemView.context as Activity, item.contactNumber, false
                    )
                }
            } else {
                CallUtil.startCall(holder.itemView.context as Activity, item.contactNumber)
            }
        }

        private fun onInviteClick(
            item: ContactListItem,
            holder: BaseViewHolder,
            v: View,
        ) {
            val intent: Intent
            // The referral flag chooses which screen opens; either one receives the phone number
            // under the same extra key.
            if (app.settings.FeatureFlags.referralEnabled) {
                intent = Intent(
                    holder.itemView.context as Activity, com.elvalio.itelmobiledialer.ui.activity.referral.ReferralActivity::class.java
                )
            } else {
                intent = Intent(
                    holder.itemView.context as Activity, InviteFriendActivity::class.java
                )
            }

            intent.putExtra(
                "InviteFriendActivity.invite-friend-key-phone-number", item.phoneNumber
            )
            holder.itemView.context.startActivity(intent)
        }

        private fun onOutCallClick(
            item: ContactListItem,
            holder: BaseViewHolder,
            v: View,
        ) {
            Timber.d("call is here " + item.phoneNumber + " " + item.contactNumber + " " + item.displayNumber)
            // Out-calls dial displayNumber, the same value shown in tvPhoneNo, unlike onCallClick,
            // which uses phoneNumber or contactNumber.
            CallUtil.startOutCall(holder.itemView.context as Activity, item.displayNumber)
        }

        private fun onChatClick(
            item: ContactListItem,
            holder: BaseViewHolder,
            v: View,
        ) {
            // The fifth argument is true exactly when chat is disabled, the case in which
            // subscribe shows the SMS icon on ivChat.
            com.solnetro.base.im.chat_window.Switcher.switchToChatWindow(
                holder.itemView.context as Activity,
                item.phoneNumber,
                false,
                false,
                !app.settings.FeatureFlags.chatEnabled,
                false
            )
        }

        private fun onUnblockClick(
            item: ContactListItem,
            holder: BaseViewHolder,
            v: View,
        ) {
            val context = holder.itemView.context
            // Unlike onBlockRequestClick, this path does not check the activity type and casts the
            // row's context straight to Activity.
            ContactActionsHelper.unblock(context as Activity, item.phoneNumber)
        }
    }
}
