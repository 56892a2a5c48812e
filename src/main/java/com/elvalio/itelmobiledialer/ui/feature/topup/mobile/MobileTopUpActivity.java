/*
 * Starts a new mobile top-up. It binds MobileTopUpViewModel and a click handler to the layout,
 * shows a loading state with operators and amounts hidden, and runs MobileTopUpTask on Executor.
 * Results come back as broadcasts for login failure, the country, operator and amount lists, the
 * top-up and request failure. A receiver built with the view model handles them while the screen
 * is between onResume and onPause. Quick-amount buttons copy their label into the amount, and an
 * OK result for request 12322 closes the screen.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.internal.k0_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import databinding.ActivityMobileTopUpBinding;

import mobiletopup.MobileTopUpClickHandler;
import mobiletopup.MobileTopUpTask;
import mobiletopup.MobileTopUpViewModel;

import timber.log.Timber;

import toolbar.ToolbarHelper;

public class MobileTopUpActivity extends BaseActivity {


    public Connector connector = null;
    public int selectedIndex;
    public k0_2 topUpReceiver;
    public MobileTopUpViewModel viewModel;

    public static final int NO_REQUEST = 0;

    @Override
    public final void handleBackPressed() {
        // Dismisses the dialog held statically on Connector before the default back handling runs.
        Connector.dialog.dismiss();
        super.handleBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12322 with RESULT_OK finishes this screen; any other code or result
        // leaves it open.
        if (requestCode == 12322){
            if (resultCode == Activity.RESULT_OK){
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ActivityMobileTopUpBinding activityMobileTopUpBinding =
                (ActivityMobileTopUpBinding)DataBindingUtil.setContentView(this,R.layout.activity_mobile_top_up);
        viewModel = new ViewModelProvider(this).get(MobileTopUpViewModel.class);
        activityMobileTopUpBinding.setViewModel(viewModel);
        activityMobileTopUpBinding.setClickHandler(new MobileTopUpClickHandler(this,viewModel));
        activityMobileTopUpBinding.setLifecycleOwner(this);

        ToolbarHelper.setUpToolbar(this, getString(R.string.mtu_button_new_topup), true);
        connector = Connector.getInstance(this);
        topUpReceiver = new k0_2(this,viewModel);
        // Sets the initial state: loading is shown and both sections stay hidden until the
        // receiver updates the view model.
        viewModel.loading.setValue(true);
        viewModel.operatorsVisible.setValue(false);
        viewModel.amountsVisible.setValue(false);
        // The task gets this activity and 0 and runs on Executor rather than inline in onCreate.
        Executor.ex(new MobileTopUpTask(this, 0));
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        getDialogBuilder();
        // No dialog is provided by this screen; the call always fails.
        throw new NullPointerException();
    }

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume; the receiver is built in onCreate, so it exists
        // by the time of the first pause.
        unregisterReceiver(topUpReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        k0_2 receiver = this.topUpReceiver;
        int i = AppConstants.constant;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.LOGIN_FAILED");
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST");
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST");
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT_LIST");
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT");
        intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_REQUEST_FAILED");
        registerBroadcastReceiver(receiver,intentFilter);
    }

    /**
     * Takes the tapped button's label, for example "20", as the amount. If the view is not a
     * Button, the ClassCastException is logged and the amount keeps its old value.
     */
    public void putQuickAmount(View view) {
        try {
            String amount = ((Button) view).getText().toString();
            viewModel.amount.setValue(amount);
        }catch (Exception ex){
            Timber.w(ex);
        }
    }
}
