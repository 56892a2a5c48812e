/*
 * Menu of recharge options. onCreate may hand off to the card screen at once, then shows or hides
 * each option row from a RechargeConfig flag. Taps on in-app purchase, bKash and code voucher pass
 * a RechargeType with no method to RechargeHelper.startRecharge. PayPal first settles on one
 * method from the configured list, and the card and report taps open their screens directly. Row
 * views are looked up through a small id-to-view cache.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.config.RechargeMethod;
import com.elvalio.itelmobiledialer.config.RechargeType;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditRecharge;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportActivity;

import appconfig.RechargeConfig;

import diagnostics.Diagnostics;

import payment.RechargeHelperCallback;
import payment.RechargeMethodClickListener;

import java.util.LinkedHashMap;
import java.util.List;

import helper.RechargeHelper;

import dialogs.DialogFactory;

import timber.log.Timber;

public final class RechargeOptions2Activity extends BaseActivity {
    public RechargeHelper rechargeHelper;
    public RechargeHelperCallback helperInterface;
    /**
     * Maps a view id to its view and is filled lazily by _$_findCachedViewById.
     */
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap<>();

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // finish only schedules the close, so the rest of onCreate still runs after the card
        // screen is started.
        if (RechargeConfig.directCardRecharge) {
            startActivity(new Intent(this, DebitCreditRecharge.class));
            finish();
        }

        setContentView(R.layout.recharge_options_selection_layout);

        Timber.Forest.d("Recharge Options Activity called");

        // The helper and its callback are built before any row can be tapped, and every
        // startRecharge call below passes this same callback.
        rechargeHelper = new RechargeHelper(0, this);
        helperInterface = new RechargeHelperCallback(this);

        String tittle = getString(R.string.recharge);
        TitleBar.setUp(this, tittle, true);

        ((LinearLayout) _$_findCachedViewById(R.id.credit_debit_option)).setVisibility(
                RechargeConfig.creditDebitEnabled ? View.VISIBLE : View.GONE);

        ((LinearLayout) _$_findCachedViewById(R.id.recharge_by_code_option)).setVisibility(
                RechargeConfig.rechargeByCodeEnabled ? View.VISIBLE : View.GONE);

        ((LinearLayout) _$_findCachedViewById(R.id.pay_pal_options)).setVisibility(
                RechargeConfig.payPalEnabled ? View.VISIBLE : View.GONE);

        ((LinearLayout) _$_findCachedViewById(R.id.in_app_purchase_option)).setVisibility(
                RechargeConfig.inAppPurchaseEnabled ? View.VISIBLE : View.GONE);

        ((LinearLayout) _$_findCachedViewById(R.id.report_option)).setVisibility(
                RechargeConfig.reportEnabled ? View.VISIBLE : View.GONE);

        ((LinearLayout) _$_findCachedViewById(R.id.bkash)).setVisibility(
                RechargeConfig.bkashEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Emptying the map makes the next lookup of each id go back to findViewById.
     */
    public final void _$_clearFindViewByIdCache() {
        LinkedHashMap _$_findViewCache = this._$_findViewCache;
        _$_findViewCache.clear();
    }

    /**
     * A hit returns the stored view. A miss calls findViewById and stores the result only when it
     * is non-null, so an id absent from the layout is searched again on every call.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap _$_findViewCache = this._$_findViewCache;
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);

            if (view != null) {
                _$_findViewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public final void handleInAppPurchase(View view) {
        RechargeType rechargeType = RechargeType.InAppPurchase;
        // The method argument is null here, as in the bKash and code-voucher handlers; only the
        // PayPal path passes a concrete RechargeMethod.
        rechargeHelper.startRecharge(this, rechargeType, (RechargeMethod) null, helperInterface);
    }

    public final void handleRechargeByBkash(View view) {
        RechargeType rechargeType = RechargeType.Bkash;
        rechargeHelper.startRecharge(this, rechargeType, (RechargeMethod) null, helperInterface);
    }

    public final void handleRechargeByCode(View view) {
        RechargeType rechargeType = RechargeType.ITelCodeVoucher;
        rechargeHelper.startRecharge(this, rechargeType, (RechargeMethod) null, helperInterface);
    }

    public final void handleRechargeByPaypal(View view) {
        // The number of configured PayPal methods decides the path: none reports a diagnostic and
        // shows a toast, one starts the recharge with that method directly, and two or more open a
        // chooser.
        List rechargeMethods = RechargeConfig.payPalRechargeMethods;

        RechargeType rechargeType = RechargeType.PayPal;
        if (rechargeMethods.isEmpty()) {
            Diagnostics.report();
            Toast.makeText(helperInterface.context, "Invalid Recharge Option", Toast.LENGTH_SHORT).show();
        } else if (rechargeMethods.size() == 1) {
            rechargeHelper.startRecharge(this, rechargeType, (RechargeMethod) rechargeMethods.get(0), helperInterface);
        } else {
            // Several methods available: let the user pick one
            AlertDialog.Builder dialogBuilder = DialogFactory.builder(this);
            // Rows are added in list order, so with methods [A, B] the first row reads A; the
            // click listener is given the same list, helper and callback.
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice);

            for (Object method : (Iterable) rechargeMethods) {
                adapter.add(((RechargeMethod) method).name());
            }

            dialogBuilder.setAdapter(adapter, new RechargeMethodClickListener(rechargeHelper, this, rechargeType, rechargeMethods, helperInterface, 0));
            dialogBuilder.show();
        }
    }

    public final void handleRechargeByCreditOrDebitCard(View view) {
        // This path does not go through RechargeHelper; it opens the card screen with a "stripe"
        // payment type extra.
        Intent intent = new Intent(this, DebitCreditRecharge.class).putExtra("paymentType", "stripe");
        startActivity(intent);
    }

    public final void handleReport(View view) {
        startSpecificActivity(RechargeReportActivity.class);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity, and the event still reaches the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
