/*
 * Hosts the call forwarding screen: it binds activity_call_forwarding, titles the toolbar with the
 * call_forwarding string and adds a CallForwardingFragment to callForwardingHolder when there is
 * no saved state.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import checks.NullChecks;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import app.databinding.AppViewBinding;

import toolbar.ToolbarHelper;

public final class CallForwardingActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view is set first so that callForwardingHolder exists when the fragment
        // transaction below runs.
        AppViewBinding appViewBinding = (AppViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_call_forwarding);
        String string = getString(R.string.call_forwarding);
        NullChecks.checkExpressionValue(string, "getString(...)");
        ToolbarHelper.setUpToolbar(this, string, true);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        // Adding the fragment again on recreation would put a second CallForwardingFragment in the
        // same container.
        if (bundle == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // The fragment is placed in callForwardingHolder on first creation; a restored one is reused.
            transaction.add(R.id.callForwardingHolder, new CallForwardingFragment(), (String) null);
            transaction.commit();
        }
    }
}
