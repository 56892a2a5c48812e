/*
 * Signs up an account on a local server and waits until the HTTP client points at it. It then
 * opens the news feed from the dashboard's More tab, checks the tab pages and the item counts for
 * the "all" and "technology" categories, and follows one news item to its web page. The looper is
 * paused, so work runs only when idle() moves the clock.
 */
package com.elvalio.itelmobiledialer.newsfeed;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.clicks.ClickDispatcher;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemViewHolder;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import newsfeedadapter.NewsListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More > News feed: each tab lists the stand-in feed's news of its category, and a news item opens its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsfeedActivityTest {
    /**
     * Created inside the test rather than in a setup method, then stopped in tearDown.
     */
    private SignUpHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private static void idle() {
        // Moves the paused main looper one second ahead, running every task that is due by then,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Keeps idling until a list fragment whose "category" argument matches has an adapter
     * attached, and returns that fragment's list. A one-element array holds the result because the
     * lambda cannot assign a local variable. If several fragments match, the last one found wins.
     */
    private static ListView listOf(NewsfeedActivity screen, String category) throws Exception {
        ListView[] found = new ListView[1];
        await(() -> {
            idle();
            for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (page instanceof NewsListFragment && category.equals(page.requireArguments().getString("category"))
                        && ((NewsListFragment) page).newsList.getAdapter() != null) {
                    found[0] = ((NewsListFragment) page).newsList;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theMoreItemOpensTheNewsFeedAndANewsItemOpensItsPage() throws Exception {
        host = new SignUpHost();
        String number = host.signUp("1713145001");
        // All three values must match, the base URL included, before any screen makes a request to
        // the local server.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret)
                && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl));

        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        // Tab index 3 is the one whose selection makes MoreFragment.instance available below.
        dashboard.tabLayout.getTabAt(3).select();
        idle();
        RecyclerView more = MoreFragment.instance.getView().findViewById(R.id.recyclerView);
        // Measure and layout create the row holders; without them
        // findViewHolderForAdapterPosition(0) would return null.
        more.measure(0, 0);
        more.layout(0, 0, 480, 2000);
        MoreItemViewHolder row = (MoreItemViewHolder) more.findViewHolderForAdapterPosition(0);
        // The click is sent through a dispatcher built here for a news-feed item, using the first
        // row's holder and view.
        new ClickDispatcher(9, row, new MoreItem(MorePageOptions.NewsFeed, true, R.string.news_feed, R.drawable.ic_more_about))
                .onClick(row.itemView);
        idle();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(NewsfeedActivity.class.getName(), next.getComponent().getClassName());

        NewsfeedActivity screen = Robolectric.buildActivity(NewsfeedActivity.class, next).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Four pages are expected, and the "all" page lists three items.
        assertEquals(4, pager.getAdapter().getCount());
        ListView all = listOf(screen, "all");
        assertEquals(3, all.getAdapter().getCount());

        // The Technology tab shows its page, which lists only that category's news.
        screen.tabLayout.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        ListView technology = listOf(screen, "technology");
        assertEquals(1, technology.getAdapter().getCount());
        // The technology adapter's items are plain title strings, and the one expected is the
        // single item in that category.
        String title = (String) technology.getAdapter().getItem(0);
        assertEquals("Faster mobile data reaches more districts", title);

        // The click is on position 0 with no row view, which is enough to reach the list's
        // item-click listener.
        technology.performItemClick(null, 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsfeedWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + host.server.getPort() + "/news/"));
        // The page screen must set itself up from the intent that the list started.
        Robolectric.buildActivity(NewsfeedWebviewActivity.class, page).setup();
        // The URL is fetched directly, and the page it serves must contain the clicked item's
        // title.
        String html = new String(new java.net.URL(url).openStream().readAllBytes());
        assertTrue(html, html.contains(title));
    }
}
