/*
 * Two tests of the five-tab dashboard. The first checks that it opens on page 0, selects each tab
 * last to first, and compares pager index, fragment class, toolbar title and floating button
 * visibility. It then checks that the button opens the dial pad and that a registration broadcast
 * sets the More page's status to online. The second sends a call-end status from another thread
 * and checks that the running-call indicator changes only once the main looper runs.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.ChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import calllog.CallLogControllerFragment;
import streaming.VideoStreamingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Alaap version's dashboard: its five tabs with their titles, its floating action button and its status. */
@RunWith(RobolectricTestRunner.class)
public class AlaapDashboardActivityTest {

    /**
     * Runs the main-looper work due within the next second.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensOnCallsSwitchesTabsAndTheButtonOpensTheDialPad() {
        // Both static instances are cleared so the pages built here are the ones read;
        // MoreFragment.instance is read again after the broadcast.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        PreferenceDataManager.setUserName("8801710000142");
        PreferenceDataManager.setUserPassword("secret");
        AlaapDashboardActivity dashboard = Robolectric.buildActivity(AlaapDashboardActivity.class).setup().get();
        idle();

        assertEquals(0, dashboard.viewPager.getCurrentItem());
        Class<?>[] pages = {CallLogControllerFragment.class, ContactListFragment.class, ChatListFragment.class,
                VideoStreamingFragment.class, MoreFragment.class};
        int[] titles = {R.string.call_log, R.string.contacts, R.string.chat, R.string.video_streaming, R.string.more};
        // Expected button visibility per tab: shown on calls, contacts and chat, and gone on
        // streaming and more.
        int[] button = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        assertEquals(pages.length, dashboard.tabLayout.getTabCount());
        // The loop runs last to first, so it ends on page 0, the calls page on which the button is
        // then tapped.
        for (int i = pages.length - 1; i >= 0; i--) {
            dashboard.tabLayout.getTabAt(i).select();
            idle();
            assertEquals(i, dashboard.viewPager.getCurrentItem());
            assertEquals(pages[i], dashboard.pagerAdapter.getItem(i).getClass());
            assertEquals(dashboard.getString(titles[i]), ((TextView) dashboard.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(button[i], dashboard.findViewById(R.id.fab).getVisibility());
        }

        // On the calls page the button opens the dial pad (the configured button type).
        dashboard.findViewById(R.id.fab).performClick();
        assertEquals(DialPadActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The dialer's registration notice reaches the More page's status line.
        dashboard.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dashboardintent").setPackage(dashboard.getPackageName())
                .putExtra("com.elvalio.itelmobiledialer.message.update_registration_image", true));
        // Idling delivers the broadcast, sent to this package with the registration extra set to
        // true.
        idle();
        assertEquals(dashboard.getString(R.string.online),
                MoreFragment.instance.viewModel.connectionStatus.getValue().getValue());
        // Cleared again so that a later test does not read this fragment through the static field.
        MoreFragment.instance = null;
    }

    @Test
    public void aCallEndFromTheCallEnginesThreadHidesTheRunningCallIndicator() throws Exception {
        PreferenceDataManager.setUserName("8801710000142");
        PreferenceDataManager.setUserPassword("secret");
        AlaapDashboardActivity dashboard = Robolectric.buildActivity(AlaapDashboardActivity.class).setup().get();
        idle();
        // The indicator is shown and given a duration first, so that hiding it and clearing the
        // text can be observed.
        dashboard.runningCallIndicator.setVisibility(View.VISIBLE);
        dashboard.callDurationText.setText("00:05");

        // The SIP engine reports the status on its own thread, as SIPProvider.callStatus does.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Any throwable is stored, because one thrown on this thread would not fail the test by
        // itself; join waits for the dispatch to finish.
        Thread engine = new Thread(() -> {
            try {
                BaseApplication.callEventHook.dispatchEvent(CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
                        new CallEventStatusData("call-1", dashboard.getString(R.string.call_end)));
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        engine.start();
        engine.join();
        // The engine's thread leaves the views alone; the main thread changes them.
        assertNull(failure.get());
        // Still visible after the thread has ended, so the change is posted to the main looper
        // rather than made on the dispatching thread.
        assertEquals(View.VISIBLE, dashboard.runningCallIndicator.getVisibility());
        idle();

        // After idling, the posted work has run: the indicator is gone and the duration text is
        // empty.
        assertEquals(View.GONE, dashboard.runningCallIndicator.getVisibility());
        assertEquals("", dashboard.callDurationText.getText().toString());
    }
}
