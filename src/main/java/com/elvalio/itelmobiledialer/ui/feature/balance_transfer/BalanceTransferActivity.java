package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import android.os.Bundle;

import androidx.databinding.i_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.s0_2;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

public final class BalanceTransferActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i_2.c(this, R.layout.activity_balance_transfer);
        String string = getString(R.string.balanceTransfer);
        ToolbarHelper.setupToolbar(this, string, true);
        s0_2 supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
        int companionMarker = BalanceTransferFragment.COMPANION_MARKER;
        String stringExtra = getIntent().getStringExtra("number");
        Fragment newInstance = new BalanceTransferFragment();
        Bundle args = new Bundle();
        // A missing "number" extra becomes an empty string, so the fragment always gets a non-null
        // argument.
        args.putString("number", stringExtra == null ? "" : stringExtra);
        newInstance.setArguments(args);
        // Tagged with the fragment's simple class name.
        transaction.d(R.id.balanceTransferHolder, newInstance, BalanceTransferFragment.class.getSimpleName(), 1);
        transaction.i(false);
    }
}
