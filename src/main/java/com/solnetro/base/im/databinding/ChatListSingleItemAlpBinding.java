/*
 * Declares the typed binding for one chat list row. It has nineteen public view references, set
 * once in the constructor, and a bindable chat list item that a subclass stores through
 * setChatListItem. The static inflate and bind factories create or attach a binding for the
 * chat_list_single_item_alp layout and cast the library's result to this type. The overloads
 * without a binding component first touch the default component and then delegate to the
 * deprecated overloads with null. Both paths therefore reach inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solnetro.base.im.R;
import com.elvalio.itelmobiledialer.util.ChatListItem;

/**
 * Binding class for the layout chat_list_single_item_alp.
 */
public abstract class ChatListSingleItemAlpBinding extends ViewDataBinding {

    @NonNull
    public final CardView cvGoToConferenceCall;
    @NonNull
    public final CardView cvJoinConferenceCall;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imVerified;
    @NonNull
    public final ImageView ivLastMessageStatus;
    @NonNull
    public final ShapeableImageView ivLastUserImg;
    @NonNull
    public final ImageView ivOnlineStatus;
    @NonNull
    public final ShapeableImageView ivProfileImage;
    @NonNull
    public final ImageView ivSecretChat;
    @NonNull
    public final ConstraintLayout mainContent;
    @NonNull
    public final ImageView muteIndicator;
    @NonNull
    public final ImageView selected;
    @NonNull
    public final TextView smsSeenStatus;
    @NonNull
    public final TextView tvChatListTypingMessage;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final LinearLayout tvNameContainer;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUnread;
    /**
     * Holds whatever item the subclass setter last stored; before any call it is null, and
     * getChatListItem returns it as is.
     */
    @Bindable
    protected ChatListItem mChatListItem;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
     * shown passes 0. Each view argument is stored unchanged in the final field of the same name.
     */
    public ChatListSingleItemAlpBinding(Object bindingComponent, View root, int localFieldCount
            , CardView cvGoToConferenceCall
            , CardView cvJoinConferenceCall
            , View divider
            , ImageView imVerified
            , ImageView ivLastMessageStatus
            , ShapeableImageView ivLastUserImg
            , ImageView ivOnlineStatus
            , ShapeableImageView ivProfileImage
            , ImageView ivSecretChat
            , ConstraintLayout mainContent
            , ImageView muteIndicator
            , ImageView selected
            , TextView smsSeenStatus
            , TextView tvChatListTypingMessage
            , TextView tvMessage
            , TextView tvName
            , LinearLayout tvNameContainer
            , TextView tvTime
            , TextView tvUnread
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cvGoToConferenceCall = cvGoToConferenceCall;
        this.cvJoinConferenceCall = cvJoinConferenceCall;
        this.divider = divider;
        this.imVerified = imVerified;
        this.ivLastMessageStatus = ivLastMessageStatus;
        this.ivLastUserImg = ivLastUserImg;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivProfileImage = ivProfileImage;
        this.ivSecretChat = ivSecretChat;
        this.mainContent = mainContent;
        this.muteIndicator = muteIndicator;
        this.selected = selected;
        this.smsSeenStatus = smsSeenStatus;
        this.tvChatListTypingMessage = tvChatListTypingMessage;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.tvNameContainer = tvNameContainer;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
    }

    /**
     * The implementation shown stores the item, sets dirty bit 0x1, notifies the property change
     * and schedules a rebind.
     */
    public abstract void setChatListItem(@Nullable ChatListItem chatListItem);

    @Nullable
    public ChatListItem getChatListItem() {
        return mChatListItem;
    }

    @NonNull
    public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater) {
        // loads the default binder mapper
        DataBindingUtil.getDefaultComponent();
        // A null parent means the row is neither attached anywhere nor given layout params from a
        // parent.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // The cast only succeeds if the library built a subclass of this type for the layout id.
        return (ChatListSingleItemAlpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_single_item_alp, null, false, bindingComponent);
    }

    /**
     * With a parent, the row's root layout params are generated for it; attachToRoot decides
     * whether the row is also added to that parent.
     */
    @NonNull
    public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // loads the default binder mapper
        DataBindingUtil.getDefaultComponent();
        // Passes a null component, so the library uses its default one.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static ChatListSingleItemAlpBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // Inflates this row's layout by id and casts the library's result to this type.
        return (ChatListSingleItemAlpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_single_item_alp, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    @NonNull
    public static ChatListSingleItemAlpBinding bind(@NonNull View view) {
        // loads the default binder mapper
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static ChatListSingleItemAlpBinding bind(@NonNull View view
            , @Nullable Object bindingComponent) {
        // The layout id passed here must be the one the view was inflated from, or the cast
        // receives another binding type.
        return (ChatListSingleItemAlpBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chat_list_single_item_alp);
    }

}
