/*
 * Maps this module's data-bound layouts to their binding objects for the data binding runtime, in
 * both directions. A static block fills two tables once, when the class loads: one from layout
 * resource id to a local code from 1 to 19, and one from root-view tag string to resource id.
 * getDataBinder turns a resource id into a local code, checks the root view's tag, and constructs
 * the matching binding; the array overload hands its first view to it. getLayoutId goes the other
 * way, from a tag to a resource id. Unknown ids and tags give null or 0 rather than an error.
 */
package com.solnetro.base.im;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnetro.base.im.databinding.ChatListFragmentBindingImpl;
import com.solnetro.base.im.databinding.ChatListSingleItemAlpBindingImpl;
import com.solnetro.base.im.databinding.ItemChatImageBackgroundBindingImpl;

import bindings.ActivityPollCreationBinding;
import bindings.ChatStorageDetailsBinding;
import bindings.ChatStorageListBinding;

import java.util.HashMap;

/**
 * Resolves the bound layouts of the IM module: each layout's root carries the tag
 * "layout/NAME_0", which picks its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local codes are dense switch keys that start at 1, because SparseIntArray.get returns 0
     * for a missing key, so 0 must mean "not a layout of this mapper". A new layout needs a fresh
     * code here, an entry in both tables and a case in the switch.
     */
    private static final int LAYOUT_CHATLISTFRAGMENT = 1;
    private static final int LAYOUT_CHATLISTSINGLEITEMALP = 2;
    private static final int LAYOUT_ITEMCHATIMAGEBACKGROUND = 3;
    private static final int LAYOUT_ACTIVITYPOLLCREATION = 4;
    private static final int LAYOUT_ACTIVITYCHATSTORAGELIST = 5;
    private static final int LAYOUT_ACTIVITYCHATSTORAGEDETAILS = 6;
    private static final int LAYOUT_FRAGMENTMEMBERLISTDIALOG = 7;
    private static final int LAYOUT_FRAGMENTMEMBERLISTDIALOGITEM = 8;
    private static final int LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW = 9;
    private static final int LAYOUT_ACTIVITYCONTACTPICKERACTIVITY = 10;
    private static final int LAYOUT_ACTIVITYCHATBACKGROUND = 11;
    private static final int LAYOUT_ACTIVITYSELECTDEVICE = 12;
    private static final int LAYOUT_ACTIVITYSIGNALFINGERPRINT = 13;
    private static final int LAYOUT_ACTIVITYIMPORTANTMESSAGE = 14;
    private static final int LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT = 15;
    private static final int LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT = 16;
    private static final int LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG = 17;
    private static final int LAYOUT_ACTIVITYIMAGEDIALOG = 18;
    private static final int LAYOUT_ACTIVITYADDEVENT = 19;

    /**
     * Maps a layout resource id to its local code. The 9 is only an initial capacity:
     * SparseIntArray grows as the static block adds all 19 entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);
    /**
     * Maps a tag to a resource id and is read only by getLayoutId. Each key is "layout/" plus the
     * layout name plus "_0", the same string the first six switch cases compare against the root
     * view's tag.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_fragment, LAYOUT_CHATLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_single_item_alp, LAYOUT_CHATLISTSINGLEITEMALP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_image_background, LAYOUT_ITEMCHATIMAGEBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poll_creation, LAYOUT_ACTIVITYPOLLCREATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_storage_list, LAYOUT_ACTIVITYCHATSTORAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_storage_details, LAYOUT_ACTIVITYCHATSTORAGEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_list_dialog, LAYOUT_FRAGMENTMEMBERLISTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_list_dialog_item, LAYOUT_FRAGMENTMEMBERLISTDIALOGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_vote_option_single_item_view, LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_picker_activity, LAYOUT_ACTIVITYCONTACTPICKERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_background, LAYOUT_ACTIVITYCHATBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_device, LAYOUT_ACTIVITYSELECTDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signal_finger_print, LAYOUT_ACTIVITYSIGNALFINGERPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_important_message, LAYOUT_ACTIVITYIMPORTANTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_broad_cast_chat_details_layout, LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_details_group_member_single_item_kt, LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_details_group_member_option_dialog, LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_dialog, LAYOUT_ACTIVITYIMAGEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_event, LAYOUT_ACTIVITYADDEVENT);
        TAG_TO_LAYOUT.put("layout/chat_list_fragment_0", R.layout.chat_list_fragment);
        TAG_TO_LAYOUT.put("layout/fragment_member_list_dialog_0", R.layout.fragment_member_list_dialog);
        TAG_TO_LAYOUT.put("layout/fragment_member_list_dialog_item_0", R.layout.fragment_member_list_dialog_item);
        TAG_TO_LAYOUT.put("layout/poll_vote_option_single_item_view_0", R.layout.poll_vote_option_single_item_view);
        TAG_TO_LAYOUT.put("layout/chat_list_single_item_alp_0", R.layout.chat_list_single_item_alp);
        TAG_TO_LAYOUT.put("layout/item_chat_image_background_0", R.layout.item_chat_image_background);
        TAG_TO_LAYOUT.put("layout/activity_poll_creation_0", R.layout.activity_poll_creation);
        TAG_TO_LAYOUT.put("layout/activity_chat_storage_list_0", R.layout.activity_chat_storage_list);
        TAG_TO_LAYOUT.put("layout/activity_chat_storage_details_0", R.layout.activity_chat_storage_details);
        TAG_TO_LAYOUT.put("layout/activity_contact_picker_activity_0", R.layout.activity_contact_picker_activity);
        TAG_TO_LAYOUT.put("layout/activity_chat_background_0", R.layout.activity_chat_background);
        TAG_TO_LAYOUT.put("layout/activity_select_device_0", R.layout.activity_select_device);
        TAG_TO_LAYOUT.put("layout/activity_signal_finger_print_0", R.layout.activity_signal_finger_print);
        TAG_TO_LAYOUT.put("layout/activity_important_message_0", R.layout.activity_important_message);
        TAG_TO_LAYOUT.put("layout/activity_broad_cast_chat_details_layout_0", R.layout.activity_broad_cast_chat_details_layout);
        TAG_TO_LAYOUT.put("layout/group_details_group_member_single_item_kt_0", R.layout.group_details_group_member_single_item_kt);
        TAG_TO_LAYOUT.put("layout/group_details_group_member_option_dialog_0", R.layout.group_details_group_member_option_dialog);
        TAG_TO_LAYOUT.put("layout/activity_image_dialog_0", R.layout.activity_image_dialog);
        TAG_TO_LAYOUT.put("layout/activity_add_event_0", R.layout.activity_add_event);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id absent from the lookup yields 0, which skips the whole block and ends at
        // return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Every known layout needs a tag on its root view, even one whose case below never
            // compares it; a null tag throws before the switch is reached.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_CHATLISTFRAGMENT:
                    // Example: R.layout.chat_list_fragment gives code 1. A root tagged
                    // "layout/chat_list_fragment_0" gets a ChatListFragmentBindingImpl, while any
                    // other non-null tag throws IllegalArgumentException with the received tag in
                    // its message.
                    if ("layout/chat_list_fragment_0".equals(tag)) {
                        return new ChatListFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_list_fragment is invalid. Received: " + tag);
                case LAYOUT_CHATLISTSINGLEITEMALP:
                    if ("layout/chat_list_single_item_alp_0".equals(tag)) {
                        return new ChatListSingleItemAlpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_list_single_item_alp is invalid. Received: " + tag);
                case LAYOUT_ITEMCHATIMAGEBACKGROUND:
                    if ("layout/item_chat_image_background_0".equals(tag)) {
                        return new ItemChatImageBackgroundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_image_background is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPOLLCREATION:
                    if ("layout/activity_poll_creation_0".equals(tag)) {
                        return new ActivityPollCreationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_poll_creation is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCHATSTORAGELIST:
                    if ("layout/activity_chat_storage_list_0".equals(tag)) {
                        return new ChatStorageListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chat_storage_list is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCHATSTORAGEDETAILS:
                    if ("layout/activity_chat_storage_details_0".equals(tag)) {
                        return new ChatStorageDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chat_storage_details is invalid. Received: " + tag);
                // From this case to the end of the switch, the binding is built without comparing
                // the tag, so any non-null tag is accepted.
                case LAYOUT_FRAGMENTMEMBERLISTDIALOG:
                    return new com.solnetro.base.im.databinding.FragmentMemberListDialogBinding(component, view);
                case LAYOUT_FRAGMENTMEMBERLISTDIALOGITEM:
                    return new com.solnetro.base.im.databinding.FragmentMemberListDialogItemBinding(component, view);
                case LAYOUT_POLLVOTEOPTIONSINGLEITEMVIEW:
                    return new com.solnetro.base.im.databinding.PollVoteOptionSingleItemViewBinding(component, view);
                case LAYOUT_ACTIVITYCONTACTPICKERACTIVITY:
                    // Some bindings take only the view and no component: the cases for codes 10
                    // and 14 to 19.
                    return new databinding.ActivityContactPickerActivityBinding(view);
                case LAYOUT_ACTIVITYCHATBACKGROUND:
                    return new tp.ActivityChatBackgroundBindingImpl(component, view);
                case LAYOUT_ACTIVITYSELECTDEVICE:
                    return new com.solnetro.base.im.databinding.ActivitySelectDeviceBindingImpl(component, view);
                case LAYOUT_ACTIVITYSIGNALFINGERPRINT:
                    return new com.solnetro.base.im.databinding.ActivitySignalFingerPrintBindingImpl(component, view);
                case LAYOUT_ACTIVITYIMPORTANTMESSAGE:
                    return new bindings.ActivityImportantMessageBinding(view);
                case LAYOUT_ACTIVITYBROADCASTCHATDETAILSLAYOUT:
                    return new com.solnetro.base.im.databinding.ActivityBroadCastChatDetailsLayoutBinding(view);
                case LAYOUT_GROUPDETAILSGROUPMEMBERSINGLEITEMKT:
                    return new com.solnetro.base.im.databinding.GroupDetailsGroupMemberSingleItemKtBinding(view);
                case LAYOUT_GROUPDETAILSGROUPMEMBEROPTIONDIALOG:
                    return new com.solnetro.base.im.databinding.GroupDetailsGroupMemberOptionDialogBinding(view);
                case LAYOUT_ACTIVITYIMAGEDIALOG:
                    return new com.solnetro.base.im.databinding.ActivityImageDialogBinding(view);
                case LAYOUT_ACTIVITYADDEVENT:
                    return new bindings.ActionClickListener(view);
            }
        }
        // Reached only for a layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP, since codes 1 to
        // 19 each have a case that returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null. Otherwise only views[0] is bound, so a layout with
        // several root views binds through its first root alone.
        if (views == null || views.length == 0) {
            return null;
        }
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both yield 0, the same value that means "no layout".
        if (tag == null) {
            return 0;
        }
        // Example: "layout/activity_add_event_0" gives R.layout.activity_add_event, but
        // "layout/activity_add_event_1" gives 0, because only keys ending in "_0" are stored.
        Integer layoutId = TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only one binding variable id has a name here: 8192002 returns "chatListItem", and every
        // other id returns null.
        return localId == 8192002 ? "chatListItem" : null;
    }
}
