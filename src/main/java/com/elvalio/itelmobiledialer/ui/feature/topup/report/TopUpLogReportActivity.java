/*
 * Shows the top-up history. It binds TopUpLogViewModel, a TopUpLogAdapter and a
 * TopUpLogClickHandler to the layout. It observes two TopUpRepo LiveData streams, all logs and
 * pending top-up IDs, each with a TopUpLogObserver told apart by 0 or 1. The check-status
 * broadcast is received only between onResume and onPause. On back, the shared Connector dialog is
 * dismissed and a TopUpLogRunnable is started on a new thread.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.report;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.l0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.db.repo.TopUpRepo;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import databinding.ActivityTopUpLogReoprtBinding;

import toolbar.ToolbarHelper;

import java.util.List;

import topupreport.TopUpLogAdapter;
import topupreport.TopUpLogClickHandler;
import topupreport.TopUpLogObserver;
import topupreport.TopUpLogRunnable;
import topupreport.TopUpLogViewModel;

public class TopUpLogReportActivity extends BaseActivity {
    public static final int NO_REQUEST;
    public List logs;
    public Connector connector;
    public final l0_2 topUpReceiver;
    public TopUpLogViewModel viewModel;
    public TopUpLogClickHandler logAdapterHandler;

    public TopUpLogReportActivity() {
        // Built in the constructor so the final field is set before onResume first registers it.
        this.topUpReceiver = new l0_2(this,25);
    }

    @Override
    public final void handleBackPressed() {
        Connector.dialog.dismiss();
        (new Thread(new TopUpLogRunnable(this,0))).start();
        super.handleBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityTopUpLogReoprtBinding binding = (ActivityTopUpLogReoprtBinding) DataBindingUtil.setContentView(this, R.layout.activity_top_up_log_reoprt);
        this.viewModel = new ViewModelProvider(this).get(TopUpLogViewModel.class);
        final TopUpLogAdapter logAdapter = new TopUpLogAdapter(this);
        final TopUpLogClickHandler logAdapterHandler = new TopUpLogClickHandler(this);
        this.logAdapterHandler = logAdapterHandler;
        binding.setClickHandler(logAdapterHandler);
        binding.setAdapter(logAdapter);
        binding.setViewModel(this.viewModel);
        binding.setLifecycleOwner(this);
        ToolbarHelper.setUpToolbar(this, this.getString(R.string.topUpHistory), true);
        this.connector = Connector.getInstance(this);
        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is active and are removed when it is destroyed.
        TopUpRepo.get().getAllLogs().observe(this, new TopUpLogObserver(this,0));
        TopUpRepo.get().getPendingTopUpIDs().observe(this, new TopUpLogObserver(this,1));
    }


    @Override
    public final void onPause() {
        this.unregisterReceiver(this.topUpReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final int constant = AppConstants.constant;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS");
        // Registered on each resume and unregistered in onPause, so status broadcasts are ignored
        // while the screen is paused.
        this.registerBroadcastReceiver(this.topUpReceiver, intentFilter);
    }

    static {
        NO_REQUEST = 0;
    }
}
