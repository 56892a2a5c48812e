/*
 * Signs up an account, opens the rates screen and finds the row for Bangladesh by its index in
 * CountryData.allCountries, taking the list's rows to follow that order. Opening the row's
 * drop-down fills its mobile and landline rate fields, and the test waits for those values to
 * appear.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.api.fileApi.ApiClient;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.util.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import country.CountryData;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertTrue;

/** The rates screen: a country's row, opened, shows the lowest rates of the stand-in's tariff for it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RatesActivityTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        ApiClient.username = null;
        String number = host.signUp("1710000031");
        await(() -> number.equals(ApiClient.username));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aCountryRowShowsItsRates() throws Exception {
        RatesActivity activity = Robolectric.buildActivity(RatesActivity.class).setup().get();
        // Linear search for Bangladesh's index in the country list.
        int position = 0;
        while (!((Country) CountryData.allCountries.get(position)).name.equals("Bangladesh")) {
            position++;
        }
        RecyclerView list = activity.findViewById(R.id.rateList);
        await(() -> list.getAdapter() != null);
        final int at = position;
        // Scrolls so the row gets bound; the holder lookup returns null for rows that are not laid
        // out.
        list.scrollToPosition(at);
        await(() -> list.findViewHolderForAdapterPosition(at) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
        row.itemView.findViewById(R.id.dropDownBtn).performClick();
        TextView mobile = row.itemView.findViewById(R.id.tvMobileCallRate);
        TextView landline = row.itemView.findViewById(R.id.tvPhoneCallRate);
        // Waits on the mobile rate, since it fills after the click; the landline rate is then
        // checked directly.
        await(() -> mobile.getText().toString().contains("0.015"));
        assertTrue(landline.getText().toString().contains("0.03"));
    }
}
