/*
 * Hosts the balance-transfer screen. It sets the layout and a toolbar titled with the
 * balance-transfer string and back navigation enabled. It then puts a BalanceTransferFragment into
 * the holder container, passing the intent's "number" extra on as the fragment's argument.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

public final class BalanceTransferActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer);
        String string = getString(R.string.balanceTransfer);
        ToolbarHelper.setupToolbar(this, string, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        int companionMarker = BalanceTransferFragment.COMPANION_MARKER;
        String stringExtra = getIntent().getStringExtra("number");
        Fragment newInstance = new BalanceTransferFragment();
        Bundle args = new Bundle();
        // A missing extra becomes an empty string, so the fragment always receives a non-null
        // "number" argument from this activity.
        args.putString("number", stringExtra == null ? "" : stringExtra);
        newInstance.setArguments(args);
        // The fragment is added only on a first launch, because after recreation the fragment
        // manager restores the earlier fragment and adding again would stack a duplicate.
        if (savedInstanceState == null) transaction.add(R.id.balanceTransferHolder, newInstance, BalanceTransferFragment.class.getSimpleName());
        transaction.commit();
    }
}
