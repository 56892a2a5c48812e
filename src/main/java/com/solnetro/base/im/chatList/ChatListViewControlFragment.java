/*
 * Hosts the chat list pages in a view pager with a chat tab and an SMS tab, each with a badge, and
 * offers the messages options menu for starting chats. onCreateView stores the tab views in a
 * helper object, which then sets up the pager, the tab controls and the unseen counts. Page
 * selection is routed back to the same helper. Each menu item opens the contact picker with a
 * contact type, a limit and a callback. Each callback either opens a chat window for the first
 * picked id or creates a broadcast group chat from all ids.
 */
package com.solnetro.base.im.chatList;

import app.settings.FeatureFlags;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.chat.Controllable;
import com.solnetro.base.im.chatCreation.ChatStarter;
import com.solnetro.base.im.chat_window.Switcher;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;

import java.util.List;

import pager.PageChangeListener;

public class ChatListViewControlFragment extends BaseFragment implements PageChangeListener, Controllable {
    /**
     * Holds the views looked up in onCreateView; onCreate replaces this instance with a fresh one
     * before calling super.onCreate.
     */
    ChatListViewControlFragmentHelper fragmentHelper = new ChatListViewControlFragmentHelper();

    public static ChatListViewControlFragment getInstance() {
        return new ChatListViewControlFragment();
    }


    /**
     * The single-chat picker is started with a limit of one, so only the first id is used; the
     * contacts list is not read.
     */
    private void handleSingleChatPicked(List<String> ids, List contacts) {
        String id = ids.get(0);

        Switcher.switchToChatWindow(getContext(), id, false, false,false, false);
    }

    /**
     * The new-group path and the broadcast path both end in createBroadcastGroupChat with every
     * picked id.
     */
    private void handleForwardToContacts(List<String> ids, List contacts) {


        ChatStarter.createBroadcastGroupChat(requireActivity(), ids);

    }

    private void handleForwardMediaToContacts(List<String> ids, List contacts) {


        ChatStarter.createBroadcastGroupChat(requireActivity(), ids);

    }

    /**
     * Same as handleSingleChatPicked except that the fifth argument to switchToChatWindow is true;
     * it serves the send-SMS item, whose picker offers all contact types.
     */
    private void handleChatWindowPicked(List<String> ids, List contacts) {
        String id = ids.get(0);

        Switcher.switchToChatWindow(getContext(), id, false, false,true, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        fragmentHelper = new ChatListViewControlFragmentHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.solnetro.base.im.R.layout.chat_list_controller_fragment, container, false);

        // The helper calls below take no views as arguments, so these fields are assigned before
        // them.
        fragmentHelper.im = view.findViewById(com.solnetro.base.im.R.id.tvIM);
        fragmentHelper.sms = view.findViewById(com.solnetro.base.im.R.id.tvSMS);
        fragmentHelper.imBadge = view.findViewById(com.solnetro.base.im.R.id.tvTabBadgeIM);
        fragmentHelper.smsBadge = view.findViewById(com.solnetro.base.im.R.id.tvTabBadgeSMS);
        fragmentHelper.imContainer = view.findViewById(com.solnetro.base.im.R.id.imContainer);
        fragmentHelper.smsContainer = view.findViewById(com.solnetro.base.im.R.id.smsContainer);
        fragmentHelper.controller = view.findViewById(com.solnetro.base.im.R.id.chatSwitchController);
        fragmentHelper.viewPager = view.findViewById(com.solnetro.base.im.R.id.chatListViewPager);

        fragmentHelper.im.setText(Supplier.getString(R.string.chat));
        fragmentHelper.sms.setText(Supplier.getString(R.string.sms));
        fragmentHelper.setUpViewPager(this, FeatureFlags.viewPagerMode, this);
        fragmentHelper.initControl();

        // With this set to true, the fragment's menu callbacks below are invoked by the host.
        setHasOptionsMenu(true);

        fragmentHelper.unseenMessageCountView(this);

        fragmentHelper.viewPager.setSwipeLocked(false);
        fragmentHelper.viewPager.setOffscreenPageLimit(2);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the messages menu, then lets the helper set item visibility on the inflated
        // items.
        inflater.inflate(R.menu.menu_messages, menu);
        fragmentHelper.handleActionMenuVisibility(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click, and an unknown id returns false so
        // other handlers still get it.
        if (item.getItemId() == R.id.action_single_chat) {
            ContactPickerActivity.startPicker(getActivity(), ContactType.APP, null, 1, false, false, this::handleSingleChatPicked);
            return true;
        }
        if (item.getItemId() == R.id.action_new_group) {
            // Group and broadcast pickers allow up to FeatureFlags.maxContacts picks, while single
            // chat allows one.
            ContactPickerActivity.startPicker(getActivity(), ContactType.APP, null, FeatureFlags.maxContacts, false, false, this::handleForwardToContacts);
            return true;
        }
        if (item.getItemId() == R.id.action_account_show) {
            Intent intent = new Intent(getActivity(), MyAccountActivity.class);
            startActivity(intent);
            return true;
        }

        if (item.getItemId() == R.id.action_broadcast_message) {
            ContactPickerActivity.startPicker(getActivity(), ContactType.APP, null, FeatureFlags.maxContacts, false, false, this::handleForwardMediaToContacts);
            return true;
        }

        if (item.getItemId() == R.id.action_send_sms) {
            // Only the send-SMS picker uses ContactType.ALL; every other picker is limited to APP
            // contacts.
            ContactPickerActivity.startPicker(getActivity(), ContactType.ALL, null, FeatureFlags.maxContacts, false, false, this::handleChatWindowPicked);
            return true;
        }
        return false;
    }

    /**
     * Scroll offsets and scroll states are not used; only onPageSelected does any work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragmentHelper.onPageSelectedWithHelper(position, this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setupViews() {

    }


    @Override
    public void onControlRequest(Controllable.RequestType requestType) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu, so the account item follows the current
        // showAccountMenu flag; findItem relies on menu_messages having been inflated in
        // onCreateOptionsMenu.
        MenuItem item = menu.findItem(R.id.action_account_show);

        item.setVisible(FeatureFlags.showAccountMenu);

        super.onPrepareOptionsMenu(menu);
    }


}
