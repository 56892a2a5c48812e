/*
 * Holds the confirmation screen's display strings as LiveData. Each one starts as an empty string
 * until ConfirmTopUpActivity.onCreate sets it, and the layout observes them through data binding
 * with the activity as lifecycle owner.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class ConfirmTopUpViewModel extends BaseViewModel {

    public final MutableLiveData mobileNumber = new MutableLiveData("");
    public final MutableLiveData topUpAmountText = new MutableLiveData("");
    public final MutableLiveData countryName = new MutableLiveData("");
    public final MutableLiveData operatorName = new MutableLiveData("");
    public final MutableLiveData topupTypeName = new MutableLiveData("");
    public final MutableLiveData orgCostText = new MutableLiveData("");
    public final MutableLiveData balanceText = new MutableLiveData("");
    public final MutableLiveData remainingBalanceText = new MutableLiveData("");

}
