/*
 * Loads the recharge amounts offered by the billing server and lets the user pick one. onCreate
 * reads the stored credentials and builds a random 36-character payload. It then shows a loading
 * state with the amount list hidden and starts an asynchronous GET whose result goes to
 * PossibleAmountCallback, which is given this activity. A pick arrives through onAmountSelected,
 * which hands the index to a GuiRunnable run via Gui. State lives in public fields, so helpers
 * that hold the activity can reach the payload, credentials, adapter and binding.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import bindings.GoogleInAppPurchaseBinding;
import adapters.AmountListAdapter;
import tasks.GuiRunnable;

import java.util.ArrayList;
import java.security.SecureRandom;

import timber.log.Timber;

public class GoogleInAppPurchaseActivityV4 extends BaseActivity implements AmountPickListener {

    // Digits followed by lowercase letters, used to build the purchase payload
    public static final char[] alphanumericChars = new char[36];

    static {
        // Indices 0 to 9 get the characters '0' to '9'.
        for (int i = 0; i < 10; i++) {
            alphanumericChars[i] = (char) ('0' + i);
        }
        // Indices 10 to 35 map to 'a' to 'z': i = 10 gives 'a' + 0 = 'a', and i = 35 gives 'a' +
        // 25 = 'z'.
        for (int i = 10; i < 36; i++) {
            alphanumericChars[i] = (char) ('a' + i - 10);
        }
    }

    /**
     * Built once when the class is initialised, so SIPProvider.getProvisioningInfo().billingUrl must already be set
     * before this activity class is first used.
     */
    public static final String rechargeApiUrl = SIPProvider.getProvisioningInfo().billingUrl.toString() + "/api/v2/rechargeByAPI.jsp?";
    public String userName;
    public String userPassword;
    public int requestState = 0;
    public String payload = "";
    public AmountListAdapter amountAdapter;
    public final ArrayList amounts = new ArrayList<>();
    public BillingDataSource billingDataSource;
    public GoogleInAppPurchaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (GoogleInAppPurchaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_google_in_app_purchase);
        TitleBar.setUp(this, getString(R.string.title_activity_google_iap), true);
        userName = PreferenceDataManager.getUserName();
        userPassword = PreferenceDataManager.getUserPassword();
        // The adapter is built before the recycler exists in a usable state and is attached to it
        // further down, after the view visibilities are set.
        amountAdapter = new AmountListAdapter(GoogleInAppPurchaseActivityV4.this, 8);


        // Each of the 36 positions is drawn from SecureRandom over all 36 alphabet entries, so
        // there are 36^36 possible payloads, and a new one is made on every onCreate.
        SecureRandom rng = new SecureRandom();
        char[] text = new char[36];
        for (int i = 0; i < 36; i++) {
            text[i] = alphanumericChars[rng.nextInt(alphanumericChars.length)];
        }
        payload = new String(text);
        Timber.d("Payload:" + payload);

        // Sets the initial loading state. The status text and progress are visible, while the back
        // button, error, empty view and amount list stay hidden until the amount request answers.
        binding.backButton.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.VISIBLE);
        binding.amountsRecycler.setVisibility(View.GONE);
        binding.amountsRecycler.setAdapter(amountAdapter);
        binding.backButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.retryButton.setOnClickListener(new ActionClickListener(this, 1));

        // Uses the same billing base URL as rechargeAmountUrl with the query
        // paymentType=getPossibleAmount. Ion runs the request off the main thread and delivers the
        // body as a string to the callback.
        String urlForReceivingAmounts = SIPProvider.getProvisioningInfo().billingUrl.toString() + "/api/v2/rechargeByAPI.jsp?paymentType=getPossibleAmount";
        com.koushikdutta.ion.Ion.with(this).load("GET", urlForReceivingAmounts)
                .asString().setCallback(new PossibleAmountCallback(this));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity, but the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onAmountSelected(int i) {
        // The selected index is passed with this activity to a GuiRunnable, which Gui's runner
        // executes.
        Gui.get().run(new GuiRunnable(i, 13, this));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
