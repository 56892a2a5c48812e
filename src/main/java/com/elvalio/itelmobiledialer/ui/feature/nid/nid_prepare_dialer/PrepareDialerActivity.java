package com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.l0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.databinding.PrepareDialerBinding;
import app.util3.AppUtils;
import timber.log.Timber;

/**
 * Prepares the dialer for a new account (after sign-up, the NID profile or the backup offer): the
 * view model resets the local tables; then the phone's contacts are loaded, and when they are
 * (contactLoadedReceiver, l0_2 kind 22) the presence subscription is sent and the view model goes
 * on to open the dashboard. The intent extra "KEY_IS_BACK_UP_RESTORED" says whether a chat backup
 * was restored, in which case the IM history is not fetched again.
 */
public class PrepareDialerActivity extends BaseActivity {

    private PrepareDialerViewModel viewModel;

    private final l0_2 contactLoadedReceiver = new l0_2(this, 22);

    public final PrepareDialerViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrepareDialerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_prepare_dialer);
        viewModel = new ViewModelProvider(this).get(PrepareDialerViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        viewModel.setShouldSyncHistory(!getIntent().getBooleanExtra("KEY_IS_BACK_UP_RESTORED", false));

        registerBroadcastReceiver(contactLoadedReceiver, new IntentFilter("TYPE_CONTACT_INFO_LOADED_SIGNAL"));

        // The contacts are loaded once the tables have been reset for the new account.
        viewModel.getResetDone().observe(this, done -> {
            if (Boolean.TRUE.equals(done)) {
                AppUtils.startContactManagerIfNotRunning(this);
            }
        });
        viewModel.isWelComeMessagePrepared().observe(this, prepared -> {
            if (Boolean.TRUE.equals(prepared)) {
                openDashboard();
            }
        });

        // A configuration change keeps the view model, whose preparation is already under way.
        if (savedInstanceState == null) {
            viewModel.prepareDialer(this);
        }
    }

    /** The preparation is done: it is not shown again, and the dashboard replaces this screen. */
    private void openDashboard() {
        Timber.i("dialer prepared, opening the dashboard");
        PreferenceDataManager.quickPut("prepare_dialer_activity_done", true);
        startActivity(IntentUtil.homeIntent(this));
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(contactLoadedReceiver);
        super.onDestroy();
    }
}
