/*
 * Holds the state of a card recharge screen and builds the payment request URL. The companion
 * helpers read the stored balance, currency and credentials from PreferenceDataManager.
 * buildPaymentUri takes a route such as paymentUrl and adds the user, a hashed password, the
 * nonce, the payment type and the amount as query parameters. When PaymentFlags.sendCustomParam is
 * set, it also adds a Base64 JSON parameter. The LiveData fields start with defaults and are left
 * for the screen to update.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import settings.PaymentFlags
import com.google.gson.Gson
import com.nurutalk.app.R
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.model.CustomParam
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import timber.log.Timber
import resources.DrawableHelper
import java.util.Locale

class DebitCreditCardViewModel : BaseViewModel() {

    companion object {
        @JvmStatic
        fun formatBalance(): String {
            val balance: String = PreferenceDataManager.getBalance()
            // An empty balance returns "0.0" with no currency and no leading space; otherwise
            // balance "12.5" with currency "USD" gives " 12.5 USD".
            if (balance.isEmpty()) {
                return "0.0"
            }
            return String.format(
                Locale.US, " %s %s", balance,
                PreferenceDataManager.getCurrency()
            )
        }

        @JvmStatic
        fun buildPaymentUri(
            route: String, nonce: String?, paymentName: String?,
            amount: String
        ): String {
            // appendQueryParameter encodes each value, and the password sent is derived from the
            // nonce, user name and stored password rather than sent as stored.
            val builder = Uri.parse(route).buildUpon()
                .appendQueryParameter("user", PreferenceDataManager.getUserName())
                .appendQueryParameter(
                    "password",
                    Util.createMD5Password(
                        nonce,
                        PreferenceDataManager.getUserName(),
                        PreferenceDataManager.getUserPassword()
                    )
                )
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("type", paymentName)
                .appendQueryParameter("amount", amount)
            if (PaymentFlags.sendCustomParam) {
                val PreferenceUser: String =
                    PreferenceDataManager.getUserName()
                val customParam =
                    CustomParam("recharge", amount, paymentName, PreferenceUser)

                val gson = Gson()
                // The JSON carries the fixed purpose "recharge" together with the amount, payment
                // type and user name.
                val jsonString = gson.toJson(customParam)
                Timber.d("jsonString: $jsonString")
                val nBytes = jsonString.toByteArray()
                // NO_WRAP keeps the encoded value free of line breaks so it fits in a single query
                // parameter.
                val encode: String =
                    Base64.encodeToString(nBytes, Base64.NO_WRAP)
                builder.appendQueryParameter("custom", encode)
            }
            val url = builder.build().toString()
            Timber.d("PaymentUri: $url")
            return url
        }
    }


    /**
     * Starts as the PayPal type until the screen sets another.
     */
    val paymentType = MutableLiveData(ITelPaymentApiType.PayPal.type)
    val termChecked by lazy { MutableLiveData(false) }

    /**
     * Each lazy field is created on first access, so its resource string or flag is read then.
     */
    val amountTitleText by lazy {
        MutableLiveData(
            Supplier.getString(R.string.amount_taka)
        )
    }
    val amountHintText by lazy {
        MutableLiveData(
            Supplier.getString(R.string.enterAmountText)
        )
    }
    val amountText by lazy { MutableLiveData("") }
    val paymentDrawable by lazy { MutableLiveData(DrawableHelper.getDrawable(R.drawable.ic_online_payment_icon)) }
    val visiblePaymentDrawable by lazy { MutableLiveData(PaymentFlags.showPaymentDrawable) }
    val enableSubmitButton by lazy { MutableLiveData(false) }

    /** The trim strips spaces and control characters from both ends of the billing URL. */
    var paymentUrl: String =
        SIPProvider.getProvisioningInfo().billingUrl.toString().trim { it <= ' ' } + "/api/v2/paymentAPI.jsp?"

    val makeNonceResponse by lazy { MutableLiveData<Any?>(null) }
}
