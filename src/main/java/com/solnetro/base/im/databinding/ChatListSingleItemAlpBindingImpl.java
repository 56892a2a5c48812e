/*
 * Fills one chat list row from a ChatListItem. The constructor collects nineteen views into slots,
 * clears the binding tags on the twelve views found by tag, and marks everything dirty.
 * setChatListItem stores a new item, sets dirty bit 0x1 and requests a rebind. When
 * executeBindings runs, it snapshots and clears the dirty bits under the lock and copies fourteen
 * fields from the item into locals. It then sends them to visibility, image and text setters. Bit
 * 0x2 comes from invalidateAll and bit 0x1 from a new item; either one refreshes every bound view.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solnetro.base.im.R;
import com.elvalio.itelmobiledialer.util.ChatListItem;

public class ChatListSingleItemAlpBindingImpl extends ChatListSingleItemAlpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every bit, so the binding counts as pending at once; the constructor's invalidateAll
     * then assigns 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Only the seven views with no bindings are looked up by id, in slots 12–18. Slots 0–11
        // are the root and the views the layout marks for binding, which gives the array size 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfileImage, 12);
        sViewsWithIds.put(R.id.selected, 13);
        sViewsWithIds.put(R.id.tvNameContainer, 14);
        sViewsWithIds.put(R.id.imVerified, 15);
        sViewsWithIds.put(R.id.tvChatListTypingMessage, 16);
        sViewsWithIds.put(R.id.ivLastUserImg, 17);
        sViewsWithIds.put(R.id.divider, 18);
    }

    @SuppressWarnings("ConstantConditions")
    public ChatListSingleItemAlpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ChatListSingleItemAlpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract class's field order, not slot order; for example, slot 7
        // goes to cvGoToConferenceCall and slot 6 to cvJoinConferenceCall.
        super(bindingComponent, root, 0
                , (CardView) bindings[7]
                , (CardView) bindings[6]
                , (View) bindings[18]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (ShapeableImageView) bindings[17]
                , (ImageView) bindings[2]
                , (ShapeableImageView) bindings[12]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[10]
                , (ImageView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[16]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[8]);
        // Clears the binding tags on exactly the twelve views in slots 0–11, after mapBindings has
        // used them to find those views.
        cvGoToConferenceCall.setTag(null);
        cvJoinConferenceCall.setTag(null);
        ivLastMessageStatus.setTag(null);
        ivOnlineStatus.setTag(null);
        ivSecretChat.setTag(null);
        mainContent.setTag(null);
        muteIndicator.setTag(null);
        smsSeenStatus.setTag(null);
        tvMessage.setTag(null);
        tvName.setTag(null);
        tvTime.setTag(null);
        tvUnread.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees flags 2 and writes every view even if no item has
        // been set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Taking a copy and resetting under the lock means a setChatListItem that runs while the
        // views are being updated sets a new bit and schedules another pass. Without the copy that
        // change would be lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the item is null: every visibility 0 (View.VISIBLE),
        // every string null and both image ids 0. They are written to the views as they are.
        int safe_item_chat_goto_conferenceVisibility = 0;
        java.lang.String safe_chatList_callStatus = null;
        int safe_item_chat_join_conferenceVisibility = 0;
        int lastMessageStatusVisibility = 0;
        int secretChatVisibility = 0;
        java.lang.String safe_item_group_conference_lastMsg = null;
        int muteIconVisibility = 0;
        java.lang.String safe_item_chat_lastMsgTime = null;
        int onlineStatusVisibility = 0;
        int lastMessageStatusLogo = 0;
        java.lang.String safe_item_chat_lastMsg = null;
        int onlineStatusLogo = 0;
        java.lang.String safe_item_chat_userName = null;
        int safe_item_chat_unseen_countervisibility = 0;

        ChatListItem chatListItem = mChatListItem;

        // The test masks 0x3. After construction the flags are 2, and 2 & 3 = 2. After
        // setChatListItem on a clean binding they are 1, and 1 & 3 = 1. Either way every field is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item skips all the reads below and leaves the defaults in place.
            if (chatListItem != null) {
                // read chatListItem.safe_item_chat_goto_conferenceVisibility
                safe_item_chat_goto_conferenceVisibility = chatListItem.safe_item_chat_goto_conferenceVisibility;
                // read chatListItem.safe_chatList_callStatus
                safe_chatList_callStatus = chatListItem.safe_chatList_callStatus;
                // read chatListItem.safe_item_chat_join_conferenceVisibility
                safe_item_chat_join_conferenceVisibility = chatListItem.safe_item_chat_join_conferenceVisibility;
                // read chatListItem.lastMessageStatusVisibility
                lastMessageStatusVisibility = chatListItem.lastMessageStatusVisibility;
                // read chatListItem.secretChatVisibility
                secretChatVisibility = chatListItem.secretChatVisibility;
                // read chatListItem.safe_item_group_conference_lastMsg
                safe_item_group_conference_lastMsg = chatListItem.safe_item_group_conference_lastMsg;
                // read chatListItem.muteIconVisibility
                muteIconVisibility = chatListItem.muteIconVisibility;
                // read chatListItem.safe_item_chat_lastMsgTime
                safe_item_chat_lastMsgTime = chatListItem.safe_item_chat_lastMsgTime;
                // read chatListItem.onlineStatusVisibility
                onlineStatusVisibility = chatListItem.onlineStatusVisibility;
                // read chatListItem.lastMessageStatusLogo
                lastMessageStatusLogo = chatListItem.lastMessageStatusLogo;
                // read chatListItem.safe_item_chat_lastMsg
                safe_item_chat_lastMsg = chatListItem.safe_item_chat_lastMsg;
                // read chatListItem.onlineStatusLogo
                onlineStatusLogo = chatListItem.onlineStatusLogo;
                // read chatListItem.safe_item_chat_userName
                safe_item_chat_userName = chatListItem.safe_item_chat_userName;
                // read chatListItem.safe_item_chat_unseen_countervisibility
                safe_item_chat_unseen_countervisibility = chatListItem.safe_item_chat_unseen_countervisibility;
            }
        }
        // Same condition as the reads, so no view changes when neither bit is set; these writes
        // run outside the lock.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cvGoToConferenceCall.setVisibility(safe_item_chat_goto_conferenceVisibility);
            this.cvJoinConferenceCall.setVisibility(safe_item_chat_join_conferenceVisibility);
            this.ivLastMessageStatus.setVisibility(lastMessageStatusVisibility);
            // The status logo uses setImageViewResource while the online logo on the next line
            // uses setImageResource; they are different adapter methods.
            com.solnetro.base.im.util.DataBindingAdapters.setImageViewResource(this.ivLastMessageStatus, lastMessageStatusLogo);
            com.solnetro.base.im.util.DataBindingAdapters.setImageResource(this.ivOnlineStatus, onlineStatusLogo);
            this.ivOnlineStatus.setVisibility(onlineStatusVisibility);
            this.ivSecretChat.setVisibility(secretChatVisibility);
            this.muteIndicator.setVisibility(muteIconVisibility);
            // The smsSeenStatus view shows the item's safe_chatList_callStatus text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsSeenStatus, safe_chatList_callStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, safe_item_chat_lastMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, safe_item_chat_userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, safe_item_chat_lastMsgTime);
            // tvUnread gets its text from safe_item_group_conference_lastMsg, while its visibility
            // comes from safe_item_chat_unseen_countervisibility on the next line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnread, safe_item_group_conference_lastMsg);
            this.tvUnread.setVisibility(safe_item_chat_unseen_countervisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; this changes nothing because
            // any bit within 0x3 causes the same full refresh.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; it is the same id setChatListItem passes to
        // notifyPropertyChanged. Other ids return false and leave the item unchanged. A
        // non-ChatListItem value with this id throws ClassCastException at the cast.
        if (8192002 == variableId) {
            setChatListItem((ChatListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatListItem(@Nullable ChatListItem ChatListItem) {
        // The item is stored before the bit is raised, so the pass scheduled below reads the new
        // value.
        this.mChatListItem = ChatListItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change first, then the pass that applies it to the views is
        // scheduled.
        notifyPropertyChanged(8192002);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the field count is 0), so this never reports a
        // change.
        return false;
    }

}
