/*
 * Buys a DID directly through the DID API as a signed-up account with a balance of 5, then opens
 * the DID numbers screen and the caller ID screen in turn. The purchase charges the server-side
 * balance, and the numbers list shows the bought number. Choosing that number on the caller ID
 * screen and confirming makes it the current caller ID.
 */
package com.elvalio.itelmobiledialer.ui.feature.did;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.api.did.api.DIDApiV3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;

/**
 * A DID bought from the account's balance shows on the DID numbers screen, and the caller ID
 * screen makes it the caller ID.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DidNumbersTest {
    private SignUpHost host;
    private String number;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        ApiClient.username = null;
        number = host.signUp("1710000051");
        // Waits until ApiClient holds this account, this server's address and the saved password,
        // so the API call below is sent as this account to this server.
        await(() -> number.equals(ApiClient.username) && ("http://127.0.0.1:" + host.server.getPort()).equals(ApiClient.baseUrl)
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aBoughtDidIsListedAndBecomesTheCallerId() throws Exception {
        host.server.http().setBalance(number, new BigDecimal("5"));
        // The callback records whichever answer arrives, success text or error, so a failure shows
        // up in the assertion instead of as a timeout.
        List<String> answers = new ArrayList<>();
        DIDApiV3.Companion.getAccess().buyDID("0", "US", 0, 1, DIDApiV3.DID_TYPE.FORWARDING_DID, "", 1, new ApiCallback() {
            public void onSuccess(String response) { answers.add(response); }
            public void onFailed(String error) { answers.add(error); }
        });
        await(() -> !answers.isEmpty());
        assertEquals("DID bought Successfully.", answers.get(0));
        // 5 less the price leaves 3.00. The scale matters, because BigDecimal.equals treats 3 and
        // 3.00 as different.
        assertEquals(new BigDecimal("3.00"), host.server.http().balanceOf(number));

        DIDNumbersActivity numbers = Robolectric.buildActivity(DIDNumbersActivity.class).setup().get();
        ListView list = numbers.findViewById(R.id.didList);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Passing no convertView makes the adapter build a fresh row.
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.did_item_number);
        // The number is shown with a leading plus inside the did_number_is text.
        assertEquals(numbers.getString(R.string.did_number_is, "+12025550100"), row.getText().toString());

        CallerIDSelectionActivity callerId = Robolectric.buildActivity(CallerIDSelectionActivity.class).setup().get();
        RecyclerView choices = callerId.findViewById(R.id.callerIdList);
        await(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView creates no view holders, and the lookup
        // below would return null.
        choices.measure(0, 0);
        choices.layout(0, 0, 480, 800);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView current = callerId.findViewById(R.id.currentCallerIdText);
        // The current caller ID is shown as the same digits without the plus sign.
        await(() -> "12025550100".contentEquals(current.getText()));
    }
}
