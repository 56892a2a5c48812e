/*
 * Signs up through SignUpHost, waits until ApiClient points at the local server with the new
 * number, then opens the rate list. The test finds the Bangladesh row's position from the
 * adapter's items, scrolls there and idles so a view holder exists, and taps it. It then waits for
 * the item's detailsShowing flag, idles again, and reads the row as bound after the change. The
 * check is that the rate holder is visible and the mobile rate text contains 0.015.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.api.rates.RateListSingleItem;

import hk.RateListAdapter;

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

/** The rate list: a country row tapped shows the lowest rates of the stand-in's tariff for it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RateListActivityKtTest {
    private SignUpHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aCountryRowTappedShowsItsRates() throws Exception {
        host = new SignUpHost();
        // The host is created inside the test rather than in a @Before, so tearDown relies on this
        // line having run.
        String number = host.signUp("1713130003");
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl));

        RateListActivityKt screen = Robolectric.buildActivity(RateListActivityKt.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        RateListAdapter adapter = (RateListAdapter) list.getAdapter();
        // If no item is named Bangladesh, position stays -1 and no view holder is found at that
        // position, so the test fails when it reads the row.
        int position = -1;
        for (RateListSingleItem item : adapter.items) {
            // The item's own index field is used, not the loop counter; if several items match,
            // the last one wins.
            if (item.name.equals("Bangladesh")) position = item.index;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A holder exists only after the scroll has been laid out by the idle above.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        RateListSingleItem bangladesh = adapter.items.get(position);
        // detailsShowing changes after the click is handled, possibly after a server reply, so the
        // await polls until it is set.
        await(() -> bangladesh.detailsShowing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The holder is fetched again because a rebind after the data change may use a different
        // view.
        View shown = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rateHolder).getVisibility());
        String mobile = ((TextView) shown.findViewById(R.id.tvMobileCallRate)).getText().toString();
        // The actual text is passed as the failure message, so a wrong rate shows what was
        // displayed.
        assertTrue(mobile, mobile.contains("0.015"));
    }
}
