package com.solnetro.base.im.chatList;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.customview.LockableViewPager;
import com.solnetro.base.data.db.repo.MessageRepo;

import pager.DashboardPagerAdapter;
import pager.PageChangeListener;

/**
 * The views and paging of the chat tab (ChatListViewControlFragment): with viewPagerMode 1 the
 * pager holds the chats (page 0) and the SMS chats (page 1), switched by the tab row whose badges
 * count the chats with unread messages; otherwise one page lists all chats and the tab row is
 * hidden.
 */
public class ChatListViewControlFragmentHelper {
    public TextView im;
    public TextView sms;
    public TextView imBadge;
    public TextView smsBadge;
    public View imContainer;
    public View smsContainer;
    public View controller;
    public LockableViewPager viewPager;

    private boolean twoPages;
    private int selectedPage;
    private Menu menu;

    public void setUpViewPager(Fragment fragment, int viewPagerMode, PageChangeListener pageChangeListener) {
        twoPages = viewPagerMode == 1;
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(fragment.getChildFragmentManager());
        if (twoPages) {
            adapter.addFragment(ChatListFragment.getInstance(1));
            adapter.addFragment(ChatListFragment.getInstance(2));
        } else {
            adapter.addFragment(ChatListFragment.getInstance(0));
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /** Tab clicks switch the page; the tab row shows only when there are two pages. */
    public void initControl() {
        if (!twoPages) {
            controller.setVisibility(View.GONE);
        }
        imContainer.setSelected(true);
        smsContainer.setSelected(false);
        imContainer.setOnClickListener(v -> viewPager.setCurrentItem(0));
        smsContainer.setOnClickListener(v -> viewPager.setCurrentItem(1));
    }

    /** Keeps each tab's badge at the number of its chats with unread messages. */
    public void unseenMessageCountView(Fragment fragment) {
        MessageRepo.get().getUnseenChatCount(MessageRepo.ListMessageType.IM)
                .observe(fragment, count -> showBadge(imBadge, count));
        MessageRepo.get().getUnseenChatCount(MessageRepo.ListMessageType.SMS)
                .observe(fragment, count -> showBadge(smsBadge, count));
    }

    private static void showBadge(TextView badge, Integer count) {
        if (count == null || count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }

    /** Remembers the menu and shows the actions of the selected page. */
    public void handleActionMenuVisibility(Menu menu) {
        this.menu = menu;
        updateMenu();
    }

    public void onPageSelectedWithHelper(int position, Fragment fragment) {
        selectedPage = position;
        imContainer.setSelected(position == 0);
        smsContainer.setSelected(position != 0);
        updateMenu();
        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * The chats page offers new chats, groups and broadcasts; the SMS page offers sending an SMS.
     */
    private void updateMenu() {
        if (menu == null) {
            return;
        }
        boolean chatsPage = !twoPages || selectedPage == 0;
        setVisible(R.id.action_single_chat, chatsPage);
        setVisible(R.id.action_new_group, chatsPage && FeatureFlags.groupChat);
        setVisible(R.id.action_broadcast_message, chatsPage && FeatureFlags.broadcastMessageEnabled);
        setVisible(R.id.action_send_sms, !chatsPage || (!twoPages && FeatureFlags.smsOn));
    }

    private void setVisible(int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
