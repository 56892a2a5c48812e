/*
 * Binds one QueryContactListItem into a contact-list RecyclerView row and wires up its click
 * actions. bindView is the entry point. It fills the header letter, avatar, name and number, then
 * sets button visibility from subscriber state, feature flags and contact type, then applies
 * blocked state and finally attaches listeners. Later steps overwrite visibility and listeners set
 * by earlier ones, so the call order inside bindView decides what the row finally shows. Views a
 * layout may lack are held as nullable and touched only through safe calls, so one holder serves
 * several row layouts.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter

import app.settings.AppFlags
import app.settings.FeatureFlags

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.nurutalk.app.R
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.SubscriberStatusProvider
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.contact.list.adapter.SpecialMessageCheckerCache
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity
import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralActivity
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.util.CallUtil

import java.util.Locale

import timber.log.Timber

import blocking.ContactActionsHelper

open class QueryBaseViewHolder(view: View, contactType: ContactType) : RecyclerView.ViewHolder(view) {

    /**
     * Nullable because findViewById returns null when the inflated layout has no such id; every
     * use below goes through a safe call.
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

    private val contactType: ContactType

    /**
     * The profile image, name and phone views are required: the !! makes construction throw
     * NullPointerException if the layout lacks any of them.
     */
    init {
        tvHeaderCharacter = view.findViewById(R.id.tvHeaderCharacter)
        ivProfileImage = view.findViewById(R.id.ivProfileImage)!!
        ivCall = view.findViewById(R.id.ivCall)
        ivChat = view.findViewById(R.id.ivChat)
        ivOutCall = view.findViewById(R.id.ivOutCall)
        tvName = view.findViewById(R.id.tvName)!!
        tvInvite = view.findViewById(R.id.tvInvite)
        tvPhoneNo = view.findViewById(R.id.tvPhoneNo)!!
        tvUnblock = view.findViewById(R.id.tvUnblock)
        vSubscriberIndicator = view.findViewById(R.id.vSubscriberIndicator)
        onlineStatusIndicator = view.findViewById(R.id.ivOnlineStatus)
        this.contactType = contactType
    }

    private fun userImage(contactListItem: QueryContactListItem) {
        Timber.d("UserImage " + contactListItem.name + ", profilePicture:" + contactListItem.profilePicture + ", profileHash:" + contactListItem.profileHash + ", photoUri:" + contactListItem.photoUri)
        // Special numbers get the fixed logo and skip the profile-photo lookup entirely.
        if (SpecialMessageCheckerCache.isSpecialNumber(contactListItem.processedNumber)) {
            ivProfileImage.setImageResource(R.drawable.logo_with_bg)
        } else {
            val userImgPathPos = NameResolver.getProfilePhoto(contactListItem.phoneNumber)
            ImageUtil.setFormattedImage(userImgPathPos, ivProfileImage, contactListItem.name, contactListItem.profileHash, true)
        }
    }

    private fun name(contactListItem: QueryContactListItem) {
        if (SpecialMessageCheckerCache.isSpecialNumber(contactListItem.processedNumber)) {
            tvName.text = itemView.context.getString(R.string.support)
        } else {
            tvName.text = contactListItem.name
        }
    }

    private fun phone(contactListItem: QueryContactListItem) {
        tvPhoneNo.text = contactListItem.number
    }

    /**
     * Runs after subscribe in bindView, so for a blocked item it hides the call, out-call and chat
     * buttons that subscribe may have just made visible. The number is stored in the unblock
     * view's tag for blockRequestListener to read back.
     */
    private fun block(contactListItem: QueryContactListItem) {
        if (contactListItem.isBlocked) {
            tvUnblock?.visibility = View.VISIBLE
            tvUnblock?.tag = contactListItem.processedNumber
            tvUnblock?.setOnClickListener(blockRequestListener)
            ivCall?.visibility = View.GONE
            ivOutCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
        } else {
            tvUnblock?.visibility = View.GONE
        }
    }

    /**
     * Reads the number from the clicked view's tag and unblocks only when the row sits inside
     * BlockedContactActivity and the number passes isProperlySet.
     */
    private val blockRequestListener = View.OnClickListener { view ->
        val phoneNumber = view.tag as String
        if (itemView.context is BlockedContactActivity && isProperlySet(phoneNumber)) {
            ContactActionsHelper.unblock(itemView.context as BlockedContactActivity, phoneNumber)
        }
    }

    /**
     * Rejects null, the literal text "null" and the empty string; e.g. "null" gives false,
     * "+15550100" gives true.
     */
    fun isProperlySet(str: String?) = str != null && "null" != str && !TextUtils.isEmpty(str)

    private fun header(contactListItem: QueryContactListItem?, showHeader: Boolean) {
        if (contactListItem == null) return
        // Placeholder text: when showHeader is false the view is hidden below, so this value is
        // set but not displayed.
        var tvHeader = "^"
        try {
            if (showHeader) {
                // First character of the name, uppercased in the default locale, e.g. "maria"
                // becomes "M". An empty name throws here, and the catch then hides the header.
                tvHeader = contactListItem.name[0].toString().uppercase(Locale.getDefault())
            }
            tvHeaderCharacter?.text = tvHeader
            // Visible only when both the external flag and showHeader are true.
            tvHeaderCharacter?.visibility = if (androidx.camera.core.c_2.n && showHeader) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            tvHeaderCharacter?.visibility = View.GONE
        }
    }

    /**
     * Connects the item view with its click listener
     */
    private fun click(contactListItem: QueryContactListItem) {
        // The bound item is kept in the row's tag so that itemClickListener, created once per
        // holder, reads the item currently bound rather than one captured earlier.
        itemView.tag = contactListItem
        itemView.setOnClickListener(itemClickListener)
    }

    private val itemClickListener = View.OnClickListener {
        val contactListItem = itemView.tag as QueryContactListItem
        val specialNumber = SpecialMessageCheckerCache.isSpecialNumber(contactListItem.processedNumber)
        // Clicks on rows with an unset or special number are ignored.
        if (isProperlySet(contactListItem.processedNumber) && !specialNumber) {
            androidx.work.o_2.A(itemView.context, contactListItem.contactId, contactListItem.processedNumber)
        }
    }

    /**
     * Listeners are recreated on every bind and capture this item. Each one casts the context to
     * Activity, so the holder must be inflated with an Activity context or a click throws
     * ClassCastException.
     */
    private fun optionItemClick(contactListItem: QueryContactListItem) {
        ivCall?.setOnClickListener(View.OnClickListener {
            val call = contactListItem.processedNumber
            Timber.d("call is here " + call + " " + contactListItem.phoneNumber)
            // In single-button mode, items with a subscribeNumber dial processedNumber and others
            // dial the raw phoneNumber. In other modes, phoneNumber is translated with the user's
            // country code only to ask CommonData whether it is a subscriber, and the untranslated
            // number is what gets dialled.
            if (AppFlags.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
                if (!TextUtils.isEmpty(contactListItem.subscribeNumber)) {
                    CallUtil.startCall(itemView.context as Activity, contactListItem.processedNumber, false)
                } else {
                    CallUtil.startCall(itemView.context as Activity, contactListItem.phoneNumber, false)
                }
            } else {
                val number = contactListItem.phoneNumber
                CallUtil.startSubscriberAwareCall(itemView.context as Activity, number, CommonData.isSubscriber(PhoneNumberUtil.translateNumber(number, PreferenceDataManager.getUserCountryCode())))
            }
        })

        ivChat?.setOnClickListener {
            com.solnetro.base.im.chat_window.Switcher.switchToChatWindow(itemView.context as Activity, contactListItem.processedNumber, false, false,
                    !FeatureFlags.chatEnabled, false)
        }

        tvInvite?.setOnClickListener {
            var intent: Intent? = null
            // The referral screen replaces the invite screen when enabled; either one receives
            // processedNumber under the same extra key.
            if (FeatureFlags.referralEnabled) {
                intent = Intent(itemView.context as Activity, ReferralActivity::class.java)
            } else {
                intent = Intent(itemView.context as Activity, InviteFriendActivity::class.java)
            }
            intent.putExtra("InviteFriendActivity.invite-friend-key-phone-number", contactListItem.processedNumber)
            itemView.context.startActivity(intent)
        }

        ivOutCall?.setOnClickListener(View.OnClickListener {
            val call = contactListItem.processedNumber
            Timber.d("call is here $call ${contactListItem.phoneNumber} ${contactListItem.number}")
            // The out-call dials the display number field, not processedNumber or phoneNumber; the
            // log line only traces all three.
            CallUtil.startOutCall(itemView.context as Activity, contactListItem.number)
        })

        // Set after block has run, so this is the listener tvUnblock keeps: it unblocks
        // processedNumber from any hosting Activity.
        tvUnblock?.setOnClickListener {
            ContactActionsHelper.unblock(itemView.context as Activity, contactListItem.processedNumber)
        }
    }

    private fun subscribe(contactListItem: QueryContactListItem) {

        // A non-empty subscribeNumber marks a subscriber. Example: appCallEnabled=true,
        // chatEnabled=false, smsEnabled=true leaves call visible, out-call gone, and chat visible
        // but showing the SMS icon.
        if (!TextUtils.isEmpty(contactListItem.subscribeNumber)) {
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

            if (!FeatureFlags.chatEnabled && FeatureFlags.smsEnabled) {
                ivChat?.visibility = View.VISIBLE
                ivChat?.setImageResource(R.drawable.ic_sms)
            }

            // Blocked subscribers lose call and chat but keep whichever out-call state was set
            // above.
            if (contactType == ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
            }

            tvInvite?.visibility = View.GONE
        } else {
            // Non-subscribers get at most the out-call button (when outCallEnabled) plus the SMS
            // substitute in the chat slot; the invite button stays hidden in both branches.
            vSubscriberIndicator?.visibility = View.GONE
            ivCall?.visibility = View.GONE
            ivChat?.visibility = View.GONE
            ivOutCall?.visibility = if (FeatureFlags.outCallEnabled) View.VISIBLE else View.GONE
            if (!FeatureFlags.chatEnabled && FeatureFlags.smsEnabled) {
                ivChat?.visibility = View.VISIBLE
                ivChat?.setImageResource(R.drawable.ic_sms)
            }
            tvInvite?.visibility = View.GONE

            if (contactType == ContactType.BLOCKED) {
                ivCall?.visibility = View.GONE
                ivChat?.visibility = View.GONE
                tvInvite?.visibility = View.GONE
            }
        }

        onlineStatusIndicator?.visibility = if (FeatureFlags.onlineStatusEnabled) View.VISIBLE else View.GONE

        // Presence is looked up by phoneNumber through SubscriberStatusProvider, independently of
        // the subscribeNumber test that chose the buttons above.
        val callStatus = SubscriberStatusProvider.isSubscriber(contactListItem.phoneNumber)

        // Presence icon by online status code; non-subscribers and unknown codes get the transparent icon
        @DrawableRes val statImage = when {
            // Codes without a case, such as 3, fall to the transparent icon.
            callStatus -> when (contactListItem.onlineStatus) {
                0 -> R.drawable.ic_presence_online
                1 -> R.drawable.ic_presence_offline
                2 -> R.drawable.ic_presence_busy
                4 -> R.drawable.ic_presence_sleeping
                5 -> R.drawable.ic_presence_voicemail
                else -> R.drawable.ic_presence_transparant
            }
            else -> R.drawable.ic_presence_transparant
        }

        onlineStatusIndicator?.setImageResource(statImage)

        // Applied last within subscribe, single-button mode forces call visible and out-call
        // hidden whatever the branches chose; block can still hide both afterwards.
        if (AppFlags.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
            ivCall?.visibility = View.VISIBLE
            ivOutCall?.visibility = View.GONE
        }

    }

    open fun bindView(contactListItem: QueryContactListItem?, showHeader: Boolean) {

        // A null item only invalidates the row, so views keep whatever an earlier bind set.
        if (contactListItem == null) {
            itemView.invalidate()
            return
        }

        // Order matters: subscribe must precede block so blocked state wins, and optionItemClick
        // runs last so its listeners replace those set by block.
        header(contactListItem, showHeader)
        userImage(contactListItem)
        name(contactListItem)
        phone(contactListItem)
        subscribe(contactListItem)
        block(contactListItem)
        click(contactListItem)
        optionItemClick(contactListItem)

    }

}
