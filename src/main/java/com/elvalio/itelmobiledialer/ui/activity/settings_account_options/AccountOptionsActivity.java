/*
 * Shows the account options screen: it inflates the data-bound layout, registers this activity as
 * the layout's AccountOptionsHandler so that bound click handlers call back into it, and sets a
 * toolbar titled with the account string.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_account_options;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import databinding.ActivityAccountOptionsBinding;

import handlers.AccountOptionsHandler;

import toolbar.ToolbarHelper;

public class AccountOptionsActivity extends BaseActivity implements AccountOptionsHandler {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAccountOptionsBinding optionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_options);
        optionsBinding.setHandler(this);
        ToolbarHelper.setUpToolbar(this, getBaseContext().getResources().getString(R.string.account), true);
    }
}
