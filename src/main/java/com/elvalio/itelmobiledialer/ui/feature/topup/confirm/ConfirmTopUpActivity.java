/*
 * Shows a confirmation summary for a mobile top-up. It reads the mobile number and the country,
 * service and operator indexes from the launching intent. It looks those up in the cached
 * responses on the shared Connector instance and writes formatted strings into the view model's
 * LiveData, which the data-bound layout displays. The confirm button goes to
 * ConfirmTopUpListenerImpl, and a broadcast receiver is registered in onResume and removed in
 * onPause. The Connector's amountResponse, operatorListResponse and its topup type list must
 * already be filled before launch, because several lookups dereference them without null checks.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.l0_2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.api.topup.AmountResponse;
import com.solnetro.base.data.api.topup.CountryListResponse;
import com.solnetro.base.data.api.topup.NameID;
import com.solnetro.base.data.api.topup.OperatorListResponse;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import databinding.ActivityConfirmTopUpBinding;

import toolbar.ToolbarHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class ConfirmTopUpActivity extends BaseActivity {

    /**
     * Set from Connector.getInstance in onCreate; every lookup below reads it through
     * getConnector, so it must be assigned before the first lookup.
     */
    public Connector connector;
    public ActivityConfirmTopUpBinding binding;
    public ConfirmTopUpViewModel viewModel;
    public l0_2 topUpReceiver;

    public String mobile;
    /**
     * Kept as a field because the same index selects both the operator name and the row of the
     * topup type list.
     */
    public int operatorIndex;

    public final Connector getConnector() {
        return connector;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_top_up);
        binding = (ActivityConfirmTopUpBinding) contentBinding;
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = (ConfirmTopUpViewModel) provider.get(ConfirmTopUpViewModel.class);
        binding.setViewModel(viewModel);
        binding.setListener(new ConfirmTopUpListenerImpl(this));
        binding.setLifecycleOwner(this);
        String str = getString(R.string.confirm);
        ToolbarHelper.setUpToolbar(this, str, true);

        mobile = getIntent().getStringExtra("mobile");
        // Missing extras default to 0, which selects the first entry of each list.
        int countryIndex = getIntent().getIntExtra("country_index", 0);
        int serviceIndex = getIntent().getIntExtra("service_index", 0);
        // The key is read exactly as "opeartor_index", so the launching intent must use the same
        // spelling.
        operatorIndex = getIntent().getIntExtra("opeartor_index", 0);


        // Created here so it already exists when onResume registers it.
        topUpReceiver = new l0_2(this, 24, 0);


        Connector instance = Connector.getInstance(this);
        connector = instance;


        ConfirmTopUpViewModel viewModel = this.viewModel;
        // Stays empty if the balance or the cost is empty, so the remaining text is then just a
        // space followed by the currency.
        String remaining = "";
        viewModel.mobileNumber.setValue(mobile);
        // String concatenation joins amount and currency with one space, for example "10" and "X"
        // give "10 X".
        viewModel.topUpAmountText.setValue(this.getConnector().amountResponse.getTopUpAmount() + " " + this.getConnector().operatorListResponse.getCurrency());

        MutableLiveData countryNameData = viewModel.countryName;
        CountryListResponse countryListResponse = this.getConnector().countryListResponse;
        if (countryListResponse == null) {
            countryNameData.setValue(null);
        } else {
            ArrayList countryList = countryListResponse.getCountryList();
            if (countryList==null){
                countryNameData.setValue(null);
            }else {
                // countryIndex must be inside the list; an out-of-range index makes get throw
                // IndexOutOfBoundsException.
                NameID nameID = (NameID) countryList.get(countryIndex);
                countryNameData.setValue(nameID != null ? nameID.getName() : null);
            }
        }

        MutableLiveData operatorNameData = viewModel.operatorName;
        OperatorListResponse operatorListResponse = this.getConnector().operatorListResponse;
        if (operatorListResponse == null) {
            operatorNameData.setValue(null);
        } else {
            ArrayList operatorList = operatorListResponse.getOperatorList();
            if (operatorList == null){
                operatorNameData.setValue(null);
            }else{
                NameID operatorNameID = (NameID) operatorList.get(operatorIndex);
                operatorNameData.setValue(operatorNameID != null ? operatorNameID.getName() : null);
            }

        }


        MutableLiveData topupTypeData = viewModel.topupTypeName;
        // The topup type list is indexed first by operator and then by service: operatorIndex 1
        // with serviceIndex 2 picks the third type of the second operator.
        Object item = this.getConnector().operatorListResponse.getTopupTypeList().get(operatorIndex);
        topupTypeData.setValue(((NameID) ((ArrayList) item).get(serviceIndex)).getName());

        MutableLiveData orgCostData = viewModel.orgCostText;
        AmountResponse amountResponse = this.getConnector().amountResponse;
        String orgCost = amountResponse != null ? amountResponse.getOrgCost() : null;
        AmountResponse currencyResponse = this.getConnector().amountResponse;
        // If amountResponse is null, both parts concatenate as the text "null", giving "null
        // null".
        orgCostData.setValue(orgCost + " " + (currencyResponse != null ? currencyResponse.getSystemCurrency() : null));


        MutableLiveData balanceData = viewModel.balanceText;
        balanceData.setValue(this.viewModel.balanceAmount + " " + this.getConnector().amountResponse.getSystemCurrency());

        MutableLiveData remainingBalanceData = viewModel.remainingBalanceText;
        String curBalance = viewModel.balanceAmount;

        String costToPay = this.getConnector().amountResponse.getOrgCost();

        if (!TextUtils.isEmpty(curBalance) && !TextUtils.isEmpty(costToPay))
        {
            // For example, balance "25.5" and cost "10" give 15.5, which "#.00" formats as
            // "15.50". A value of 0.5 becomes ".50" and a shortfall gives a negative value such as
            // "-5.00". Non-numeric text throws NumberFormatException.
            double balance = Double.parseDouble(curBalance) - Double.parseDouble(costToPay);
            remaining = new DecimalFormat("#.00").format(balance);
        }

        remainingBalanceData.setValue(remaining + " " + this.getConnector().amountResponse.getSystemCurrency());

    }

    @Override
    public final void onPause() {
        l0_2 receiver = topUpReceiver;
        // The null check mirrors onResume, so a receiver is only unregistered when it could have
        // been registered.
        if (receiver != null) unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        l0_2 receiver = topUpReceiver;
        if (receiver != null) {
            int i = AppConstants.constant;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP");
            intentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
            // Registering on every resume and removing on every pause keeps the receiver active
            // only while this screen is in the foreground.
            registerBroadcastReceiver(receiver, intentFilter);
        }
        super.onResume();
    }

}
