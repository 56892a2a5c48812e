package com.elvalio.itelmobiledialer.dashboard;

import android.os.Looper;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.ChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import balance.BalanceDisplay;
import calllog.CallLogControllerFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Ajura version's dashboard: each of its four tabs shows the page it is labelled for, and it hears the registration. */
@RunWith(RobolectricTestRunner.class)
public class AjuraDashboardActivityTest {

    @Test
    public void eachTabShowsThePageItIsLabelledFor() {
        PreferenceDataManager.setUserName("8801710000143");
        PreferenceDataManager.setUserPassword("secret");
        ActivityController<AjuraDashboardActivity> controller = Robolectric.buildActivity(AjuraDashboardActivity.class).setup();
        AjuraDashboardActivity dashboard = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Class<?>[] pages = {CallLogControllerFragment.class, ContactListFragment.class, DialpadFragment.class, ChatListFragment.class};
        int[] labels = {R.string.recent, R.string.contacts, R.string.keypad, R.string.chats};
        BeeDashboardActivityTest.assertEachTabShowsItsPage(dashboard, pages, labels);

        // The dialer's registration, as SIPProvider's state handler shows it, reaches the dashboard.
        BalanceDisplay.INSTANCE.setRegistered(!BalanceDisplay.registered);
        assertEquals(BalanceDisplay.registered, dashboard.registered);
        // Closed, so that it no longer hears the registration events of later tests.
        controller.pause().stop().destroy();
    }
}
