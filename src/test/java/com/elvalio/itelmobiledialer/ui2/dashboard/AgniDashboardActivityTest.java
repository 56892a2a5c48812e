/*
 * Exercises the dashboard activity on Robolectric, moving time by idling the main looper for a
 * second after each step. Before each test, the static MoreFragment and ContactListFragment
 * instances are reset and a user name and password are stored, so every test builds the dashboard
 * with freshly created pages. The tests check three things. First, that the tabs match
 * AppFlags2.multipleTab and that selecting each tab resumes its page and sets the toolbar title.
 * Second, that a query reaches the call-log list through SearchBus and the menu starts settings.
 * Third, that a second dashboard built alongside the first gets page fragments of its own.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.ChatListViewControlFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import app.settings.AppFlags2;
import calllog.CallLogControllerFragment;
import calllog.CallLogListFragment;
import search.SearchBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard a signed-in user lives on: its tabs, its search and its menu. */
@RunWith(RobolectricTestRunner.class)
public class AgniDashboardActivityTest {

    private AgniDashboardActivity dashboard;

    @Before
    public void openDashboard() {
        // A fresh process: the pages that the dashboard keeps in static fields are not created yet.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        // Credentials are stored before setup() so they are already present while the activity is
        // being created.
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        // Runs the work that activity setup posted to the main looper before any test looks at the
        // pages.
        idle();
    }

    private static void idle() {
        // Idling for one second of virtual time also runs delayed posts due within that second,
        // not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tabsFollowTheConfiguredOrderAndEachShowsItsScreen() {
        // BaseApplication configures chat, calls, contacts and More, and opens on calls.
        assertEquals(Arrays.asList(DashboardTab.CHAT, DashboardTab.CALL, DashboardTab.CONTACT, DashboardTab.MORE),
                AppFlags2.multipleTab);
        // Position 1 is CALL in the configured list, so the dashboard opens on the calls page.
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        Class<?>[] screens = {ChatListViewControlFragment.class, CallLogControllerFragment.class,
                ContactListFragment.class, MoreFragment.class};
        int[] titles = {R.string.chats, R.string.call_log, R.string.contacts, R.string.more};
        // Equal counts make the loop below cover every tab, with none left over.
        assertEquals(screens.length, dashboard.tabLayout.getTabCount());
        for (int i = 0; i < screens.length; i++) {
            dashboard.tabLayout.getTabAt(i).select();
            idle();
            assertEquals(i, dashboard.viewPager.getCurrentItem());
            // The page class is compared exactly, so a subclass of the expected fragment would
            // fail the check.
            Fragment page = dashboard.pagerAdapter.getItem(i);
            assertEquals(screens[i], page.getClass());
            // Resumed with a view means the page was attached and shown after the tab change, not
            // only created by the adapter.
            assertTrue(page.isResumed() && page.getView() != null);
            TextView title = dashboard.findViewById(R.id.tvTitle);
            assertEquals(dashboard.getString(titles[i]), title.getText().toString());
        }
        // The dial pad is not among the configured tabs.
        assertFalse(dashboard.pagerAdapter.fragments.stream().anyMatch(f -> f instanceof DialpadFragment));
    }

    @Test
    public void searchFiltersTheOpenTabAndTheMenuOpensSettings() {
        // Rebuilds the options menu so the search view exists before a query is typed into it.
        dashboard.invalidateOptionsMenu();
        idle();
        // The false flag types the query without submitting it, so filtering has to follow the
        // text change alone.
        dashboard.searchView.setQuery("5550", false);
        idle();
        boolean reached = false;
        // Every registered call-log list must hold the query; reached makes the test fail if no
        // such listener was registered at all.
        for (Object listener : SearchBus.listeners) {
            if (listener instanceof CallLogListFragment) {
                assertEquals("5550", ((CallLogListFragment) listener).currentSearchString);
                reached = true;
            }
        }
        assertTrue(reached);

        // Neither the dial pad nor More searches: the search item is hidden there.
        dashboard.tabLayout.getTabAt(3).select();
        idle();
        // Tab 3 is MORE in the configured order, and selecting it must hide the search item.
        assertFalse(dashboard.searchMenuVisible);

        // clickMenuItem reports whether the settings item was handled; the intent it started is
        // then read from the activity's shadow.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondDashboardOpenedWhileTheFirstStandsShowsItsOwnPages() {
        // Built while the first dashboard is still alive, so pages kept in static fields by the
        // first must not be reused by the second.
        AgniDashboardActivity second = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        idle();
        // Only tabs 2 and 3 are checked: contacts and More, the two pages whose static instances
        // setUp resets.
        for (int i = 2; i <= 3; i++) {
            second.tabLayout.getTabAt(i).select();
            idle();
            Fragment page = second.pagerAdapter.getItem(i);
            assertTrue(page.isResumed() && page.getActivity() == second);
            // The first dashboard's pages at the same positions must still belong to the first
            // dashboard.
            assertTrue(dashboard.pagerAdapter.getItem(i).getActivity() == dashboard);
        }
    }
}
