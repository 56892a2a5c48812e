/*
 * Builds the dashboard with a saved user name and password and checks that it starts on page 1.
 * Each tab is then selected first to last, and the pager index, the page's fragment class and the
 * tab label are compared with parallel arrays. Last, each of the seven drawer entries is clicked
 * and the next started activity is compared with its expected screen.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Looper;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.recharge.RechargeOptions2Activity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity;
import com.elvalio.itelmobiledialer.ui2.account.HelpAndSupportActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.ChatListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import calllog.CallLogControllerFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Adda version's dashboard: its three tabs and its drawer's screens. */
@RunWith(RobolectricTestRunner.class)
public class AddaDashboardActivityTest {

    /**
     * Runs the main-looper work that falls due within the next second, so posted page changes
     * settle before the checks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensOnCallsSwitchesTabsAndTheDrawerOpensItsScreens() {
        // The static instance is cleared so the dashboard does not start with a fragment left by
        // another test.
        ContactListFragment.instance = null;
        PreferenceDataManager.setUserName("8801710000141");
        PreferenceDataManager.setUserPassword("secret");
        AddaDashboardActivity dashboard = Robolectric.buildActivity(AddaDashboardActivity.class).setup().get();
        idle();

        // The configured start tab (calls) is Adda's second page.
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        // pages and labels follow the tab order, so index i holds tab i's fragment class and label
        // string.
        Class<?>[] pages = {ChatListFragment.class, CallLogControllerFragment.class, ContactListFragment.class};
        int[] labels = {R.string.chats, R.string.calls, R.string.contacts};
        assertEquals(pages.length, dashboard.tabLayout.getTabCount());
        for (int i = 0; i < pages.length; i++) {
            dashboard.tabLayout.getTabAt(i).select();
            idle();
            assertEquals(i, dashboard.viewPager.getCurrentItem());
            // Compares the class that the adapter gives for position i with the expected page.
            assertEquals(pages[i], dashboard.pagerAdapter.getItem(i).getClass());
            TextView label = dashboard.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvTabLabel);
            assertEquals(dashboard.getString(labels[i]), label.getText().toString());
        }

        int[] items = {R.id.llProfile, R.id.settings, R.id.recharge, R.id.balance_transfer, R.id.rates,
                R.id.help_support, R.id.about_us};
        Class<?>[] screens = {EditMyAccountAccountActivity.class, SettingsActivity.class,
                RechargeOptions2Activity.class, BalanceTransferActivity.class, RatesActivity.class,
                HelpAndSupportActivity.class, AboutActivity.class};
        // getNextStartedActivity takes each intent off the queue, so every pass sees only the
        // intent its own click started.
        for (int i = 0; i < items.length; i++) {
            dashboard.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
