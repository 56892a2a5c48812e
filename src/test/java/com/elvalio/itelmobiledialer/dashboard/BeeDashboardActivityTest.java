/*
 * The first test sets the static dashboard type to BEE, saves credentials, and checks that the
 * splash starts BeeDashboardActivity and is finishing. The second builds that dashboard and checks
 * its three tabs with assertEachTabShowsItsPage, which the Ajura dashboard test also calls. The
 * configured type is captured for each test instance and written back after each test.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.ChatListFragment;

import app.dashboard.DashboardActivity;
import calllog.CallLogControllerFragment;

import config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another version's dashboard, chosen by the configured dashboard type, opens from the splash. */
@RunWith(RobolectricTestRunner.class)
public class BeeDashboardActivityTest {

    /**
     * Read when the test instance is made, before any test changes it; restoreDashboardType writes
     * it back so BEE does not stay set for other tests.
     */
    private final DashboardType configured = AppConfig.dashboardType;

    @After
    public void restoreDashboardType() {
        AppConfig.dashboardType = configured;
    }

    @Test
    public void savedAccountOpensTheBeeDashboardWhenItIsConfigured() {
        // Set the way ChangeDashboardActivity's confirmation (and ViewConfig) sets it.
        AppConfig.dashboardType = DashboardType.BEE;
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // One second of main-looper work is run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BeeDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTabShowsThePageItIsLabelledFor() {
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        BeeDashboardActivity dashboard = Robolectric.buildActivity(BeeDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Bee's tab order is calls, chats, contacts, each paired with its label string.
        Class<?>[] pages = {CallLogControllerFragment.class, ChatListFragment.class, ContactListFragment.class};
        int[] labels = {R.string.calls, R.string.chats, R.string.contacts};
        assertEachTabShowsItsPage(dashboard, pages, labels);
    }

    /** Selects each tab, last first, and checks its label and the page that the pager then shows. */
    static void assertEachTabShowsItsPage(DashboardActivity dashboard, Class<?>[] pages, int[] labels) {
        // The page is read from whatever position the pager shows after the tab is selected and
        // the looper has run. Only the first pages.length tabs are checked, and an index past the
        // tab count gives a null tab from getTabAt.
        for (int i = pages.length - 1; i >= 0; i--) {
            dashboard.tabLayout.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(dashboard.getString(labels[i]),
                    ((TextView) dashboard.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvTabLabel)).getText().toString());
            assertEquals(pages[i], dashboard.pagerAdapter.getItem(dashboard.viewPager.getCurrentItem()).getClass());
        }
    }
}
