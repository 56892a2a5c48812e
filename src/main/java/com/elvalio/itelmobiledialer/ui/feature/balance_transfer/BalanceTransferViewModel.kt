/*
 * Holds the balance transfer form state as LiveData and sends the request. onInputChanged
 * normalises the receiver number and sets enableSubmitButton. requestTransfer reads the stored
 * receiver and amount and passes them to the OTP verification API along with a
 * BalanceTransferCallback.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import androidx.lifecycle.MutableLiveData
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.BalanceTransferWithOTPVerificationApi
import com.solnetro.base.data.model.ApiResponse
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.types.DialerType
import app.messages.MessageHelper
import app.settings.AppFlags2
import timber.log.Timber

class BalanceTransferViewModel : BaseViewModel() {
    /**
     * This value is fixed once per view model. The Pbx dialer type gives ALL, and any other dialer
     * type gives APP.
     */
    val contactType: ContactType =
        if (AppFlags2.dialerType == DialerType.Pbx)
            ContactType.ALL
        else
            ContactType.APP

    val visibleProgress by lazy { MutableLiveData(false) }

    val _balance by lazy {
        MutableLiveData(
            getStyledBalance()
        )
    }

    val amount by lazy { MutableLiveData("") }
    val receiverNumber by lazy { MutableLiveData("") }
    val otp by lazy { MutableLiveData("") }

    val enableSubmitButton by lazy { MutableLiveData(false) }

    val balanceTransferOTPResponse by lazy { MutableLiveData<ApiResponse?>(null) }

    val onBalanceTransferOTPSubmitResponse by lazy { MutableLiveData<ApiResponse?>(null) }

    val loading = MutableLiveData(false)

    fun requestTransfer() {
        BalanceTransferWithOTPVerificationApi.getInstance()
            .makeTransferRequest(
                receiverNumber.value,
                amount.value,
                BalanceTransferCallback(this, 0)
            )
    }

    fun onInputChanged(receiver: String?, amount: String?, fromUser: Boolean) {
        // The string template turns a null receiver into the text "null" before it is translated.
        val receiverNumber = PhoneNumberUtil.translateNumber("$receiver")
        val amountStr = amount ?: ""
        Timber.d("onTextChanged receiverNumber: $receiverNumber amount: $amountStr")
        this.receiverNumber.value = receiverNumber
        // Example: receiver "555" and amount "10" with sending enabled and fromUser false gives
        // false. The same input with fromUser true gives true.
        enableSubmitButton.value =
            (receiverNumber.isNotEmpty() && amountStr.isNotEmpty() && (!MessageHelper.isSendingEnabled || fromUser))

    }
}
