/*
 * Signs up through SignUpHost and waits for ApiClient to hold the account and the local server's
 * address. It then opens the dashboard on the More tab and triggers the earn-credit item through a
 * ClickDispatcher built for it. The test checks that the dashboard started EarnCreditActivity and
 * builds that activity from the same intent. Its pager must have four pages, and the ad list's
 * message view must come to show the no-ads string.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.clicks.ClickDispatcher;

import com.elvalio.api.fileApi.ApiClient;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemViewHolder;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Earn credit from the More tab: the advertisement stand-in serves no ad, and the list says so. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EarnCreditActivityTest {
    private SignUpHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theMoreItemOpensEarnCreditAndItsListShowsNoAd() throws Exception {
        host = new SignUpHost();
        String number = host.signUp("1712345691");
        // Provisioning gives the HTTP APIs the billing URL and the new account.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret)
                && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl));

        // Resetting the static page instances makes the dashboard create new ones, so
        // MoreFragment.instance below is this dashboard's page.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        // Tab 3 is the More tab in the configured order.
        dashboard.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = MoreFragment.instance.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out the list with an explicit 480 by 2000 size makes it bind its
        // rows, so position 0 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Row 0 only serves as the view for the click; the MoreItem handed to the dispatcher
        // decides which option runs.
        MoreItemViewHolder row = (MoreItemViewHolder) list.findViewHolderForAdapterPosition(0);
        // Building the dispatcher with the EarnCredit item means the test does not depend on which
        // row the item occupies; the first argument is passed as it stands.
        new ClickDispatcher(9, row, new MoreItem(MorePageOptions.EarnCredit, true, R.string.earn_credit, R.drawable.ic_more_earn_credit))
                .onClick(row.itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The started activity is recorded on the dashboard's shadow, since the More page's click
        // starts it from that activity.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EarnCreditActivity.class.getName(), next.getComponent().getClassName());

        EarnCreditActivity screen = Robolectric.buildActivity(EarnCreditActivity.class, next).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        String noAd = screen.getString(R.string.no_ads_available);
        // findViewById searches the pager's attached pages and returns null until a page with the
        // message view exists, hence the null check inside the poll.
        await(() -> {
            TextView message = pager.findViewById(R.id.adListMessage);
            return message != null && noAd.contentEquals(message.getText());
        });
        // Repeats the check as a plain assertion so a mismatch reports both strings.
        assertEquals(noAd, ((TextView) pager.findViewById(R.id.adListMessage)).getText().toString());
    }
}
