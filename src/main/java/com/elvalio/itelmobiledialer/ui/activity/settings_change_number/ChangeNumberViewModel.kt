/*
 * Drives the phone-number change screen: it holds LiveData flags and texts for the view, requests
 * an OTP and then the account change through ChangeAccountApi, and publishes each server reply in
 * apiResponseData. Once a change succeeds, onChangePinResponseSuccess stores the new number in
 * preferences and tells the dialer side through an in-process event and two package-scoped
 * broadcasts. The null-provider flow depends on call order, because requestOtpForNullProvider
 * records the sign-up type that requestChangePinForNullProvider later reads.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_change_number

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callback.ApiCallback
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.NumberChangeRequestEventData
import com.solnetro.base.data.api.account.ChangeAccountApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.SignUpType
import app.settings.AppFlags2
import app.settings.GlobalSettings
import com.solnetro.base.data.model.ApiResponse
import kotlinx.coroutines.launch
import network.ChangeRequest
import network.ChangeRequestData
import timber.log.Timber

class ChangeNumberViewModel : BaseViewModel() {
    /**
     * Visibility flags for the view's progress indicators and layouts; only the input layout
     * starts visible.
     */
    val progressVerifyVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val progressHolderVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val layoutInfoVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val layoutInputVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }
    val layoutOtpVisibility: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val txtNewNumberChange: MutableLiveData<String> by lazy { MutableLiveData("") }
    val txtOtpInstruction: MutableLiveData<String> by lazy { MutableLiveData("") }
    /**
     * Stored user names are kept without a leading plus, so one is prepended for display; a stored
     * 15550100 shows as +15550100.
     */
    val formattedPhoneNumber: MutableLiveData<String> by lazy {
        MutableLiveData("+" + PreferenceDataManager.getUserName())
    }

    /**
     * Seeded from GlobalSettings and replaced by requestOtpForNullProvider.
     * requestChangePinForNullProvider casts its value to a non-null SignUpType, so the value must
     * be non-null by then or that cast throws.
     */
    val signUpType: MutableLiveData<SignUpType?> by lazy {
        MutableLiveData(GlobalSettings.signUpType)
    }

    val hasResendOtpViaHuawei: MutableLiveData<Boolean> by lazy {
        AppFlags2.imHistoryFetcherType
        MutableLiveData(false)
    }

    val hasResendOtpViaWhatsApp: MutableLiveData<Boolean> by lazy {
        AppFlags2.imHistoryFetcherType
        MutableLiveData(false)
    }

    val countryCode: MutableLiveData<String> by lazy { MutableLiveData("") }
    val phoneNumber: MutableLiveData<String> by lazy { MutableLiveData("") }
    /**
     * Receives the parsed reply of every API call below, whether it succeeded or failed through
     * the one-argument callback. Observers must inspect the ApiResponse to tell the two apart.
     * postValue is used because these callbacks may arrive off the main thread.
     */
    val apiResponseData: MutableLiveData<ApiResponse?> by lazy {
        MutableLiveData(null)
    }

    /**
     * The broadcast is restricted to this app's own package and carries the new and the previous
     * number for the dialer's receiver.
     */
    private fun sendNumberChangeMessageToDialer(newNumber: String, oldNumber: String) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("number_changed", newNumber)
        intent.putExtra("old_number", oldNumber)
        intent.setPackage(AppContext.getAccess().context.packageName)
        AppContext.getAccess().context.sendBroadcast(intent)
    }

    /**
     * Uses the same action as the number-change broadcast and is told apart only by the
     * stop_sipprovider extra, whose value is an empty string.
     */
    private fun sendStopSipProviderMessageToDialer() {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra("stop_sipprovider", "")
        intent.setPackage(AppContext.getAccess().context.packageName)
        AppContext.getAccess().context.sendBroadcast(intent)
    }
    /**
     * Call only after the server has accepted the change. Order matters: the SIP stop message goes
     * out first, and the old number is read before setUserName overwrites it, otherwise the event
     * and the broadcast would carry the new number twice.
     */
    fun onChangePinResponseSuccess(newNumber: String) {
        Timber.d("onChangePinResponseSuccess newNumber %s ", newNumber)

        viewModelScope.launch {
            sendStopSipProviderMessageToDialer()

            PreferenceDataManager.setIsReadyToSendSubscribe(true)

            val oldNumber = PreferenceDataManager.getUserName()
            var formattedNumber = newNumber

            // Normalises to the stored form without a plus, so +15550100 becomes 15550100; a
            // number without a plus is kept as is.
            if (formattedNumber.startsWith("+")) {
                formattedNumber = formattedNumber.substring(1)
            }

            PreferenceDataManager.setUserName(formattedNumber)
            PreferenceDataManager.setUserPhoneNo(formattedNumber)

            Timber.d("updated user %s ", formattedNumber)

            // The event hook and the broadcast below receive the same new and old number pair.
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.WsRequestToChangeNumber,
                NumberChangeRequestEventData(formattedNumber, oldNumber)
            )
            sendNumberChangeMessageToDialer(formattedNumber, oldNumber)
        }
    }

    /**
     * Sets DialerService.accountDeleting before sending the request. result.data must be a
     * ChangeRequestData or the cast throws; its otp and formattedNumber are sent along with
     * newNumber and apiType.
     */
    fun requestChangePin(apiType: String, result: ChangeRequest, newNumber: String) {
        DialerService.accountDeleting = true
        Timber.d("requestChangePin apiType: $apiType, newNumber: $newNumber")

        val data = result.data as ChangeRequestData
        ChangeAccountApi.INSTANCE.changeAccount(
            newNumber,
            apiType,
            data.otp,
            data.formattedNumber,
            object : ApiCallback {
                override fun onSuccess(message: String) {
                    Timber.d("requestChangePin onSuccess: $message")
                    apiResponseData.postValue(DataUtil.parseApiResponse(message))
                }

                override fun onFailed(message: String?) {
                    Timber.e("requestChangePin onFailed: $message")
                    apiResponseData.postValue(DataUtil.parseApiResponse("$message"))
                }

                override fun onFailed(e: Exception?, message: String?) {
                }
            }
        )
    }

    /**
     * This variant sends the caller's otp and formattedNumber together with the type held in
     * signUpType. A non-null type must therefore already be there, set by
     * requestOtpForNullProvider or seeded from GlobalSettings.
     */
    fun requestChangePinForNullProvider(otp: String, newNumber: String, formattedNumber: String) {
        DialerService.accountDeleting = true
        Timber.d("requestChangePin otp: $otp, newNumber: $newNumber, formattedNumber: $formattedNumber")
        ChangeAccountApi.INSTANCE.changeAccount(
            newNumber,
            otp,
            formattedNumber,
            signUpType.value as SignUpType,
            object : ApiCallback {
                override fun onSuccess(message: String) {
                    Timber.d("requestChangePinForNullProvider: $message")
                    apiResponseData.postValue(DataUtil.parseApiResponse(message))
                }

                override fun onFailed(message: String) {
                    Timber.e("requestChangePinForNullProvider: $message")
                    apiResponseData.postValue(DataUtil.parseApiResponse(message))
                }
                override fun onFailed(e: Exception?, message: String?) {}
            }
        )
    }

    fun requestOtpForNullProvider(newNumber: String, formattedNumber: String, type: SignUpType?) {
        Timber.d("requestOtpForNullProvider signupType: $type")
        // postValue applies the type later on the main thread, so signUpType.value may still hold
        // the old type right after this call returns.
        signUpType.postValue(type)
        ChangeAccountApi.INSTANCE.otpRequest(
            newNumber,
            formattedNumber,
            type,
            object : ApiCallback {
                override fun onSuccess(message: String) {
                    Timber.d("requestOtpForNullProvider: $message")
                    apiResponseData.postValue(DataUtil.parseApiResponse(message))
                }

                override fun onFailed(message: String) {
                    Timber.e("requestOtpForNullProvider: $message")
                    apiResponseData.postValue(DataUtil.parseApiResponse(message))
                }

                override fun onFailed(e: Exception?, message: String?) {}
            }
        )
    }
}
