/*
 * Hosts the recharge report screen: it warns and finishes when there is no network, sets the
 * layout and toolbar title, and places a RechargeReportFragment in the holder on a fresh start.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import app.databinding.RechargeReportActivityBinding;

import toolbar.ToolbarHelper;

import app.util3.AppUtils;

public final class RechargeReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.isNetworkConnected(this)) {
            toastShort(getString(R.string.you_need_internet_connection_to_see_this_report));
            finish();
        }

        RechargeReportActivityBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_report);
        String title = getString(R.string.account_recharge_report);
        ToolbarHelper.setupToolbar(this, title, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int index = RechargeReportFragment.defaultFilterIndex;
        // opcode 1 adds the fragment to the holder
        if (savedInstanceState == null) transaction.add(R.id.rechargeReportHolder, new RechargeReportFragment());
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the item unconsumed, so it can reach the fragment's
        // onOptionsItemSelected, which handles both the home button and the filter item.
        return false;
    }
}
