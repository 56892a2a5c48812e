/*
 * Handles the response to a transfer request for BalanceTransferFragment. It dismisses progress
 * and then branches on the status code. Codes 0 and 118 count as success. Code 199 opens an OTP
 * entry dialog. Every other code shows a failure alert built from the transfer label and the
 * response message.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import com.nurutalk.app.R
import com.solnetro.base.data.model.ApiResponse
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener
import com.elvalio.itelmobiledialer.util.AppConstants
import bindings.DialogOtpBinding
import permission.DialogClickListener
import app.signup.OtpConfirmListener

internal class BalanceTransferResponseHandler(private val fragment: BalanceTransferFragment) :
    (ApiResponse?) -> Unit {
    /**
     * Progress is dismissed first on every call, including when the response is null.
     */
    override fun invoke(value: ApiResponse?) {
        fragment.dismissProgress()
        value?.apply {
            when (statusCode) {
                // On success the balance is refreshed and the submit button is disabled. The
                // button stays off until onInputChanged enables it again.
                0, 118 -> {
                    AppConstants.refreshBalance(fragment.requireContext())
                    fragment.viewModel.enableSubmitButton.value = false
                    fragment.alert(
                        "",
                        fragment.getString(R.string.any_successful)
                            .format(fragment.getString(R.string.balanceTransfer)),
                        false,
                        true
                    )
                }
                // The dialog cannot be cancelled, so only its buttons close it. Continue passes
                // the inflated OTP view to OtpConfirmListener, resend goes to DialogClickListener,
                // and cancel goes to DismissDialogClickListener.
                199 -> {
                    // The transfer needs an OTP confirmation
                    val view = DialogOtpBinding.inflate(
                        fragment.layoutInflater
                    )
                    fragment.getDialogBuilder()
                        .setTitle(fragment.getString(R.string.enterThePinCode))
                        .setMessage(fragment.getString(R.string.enter_otp_msg))
                        .setPositiveButton(
                            fragment.getString(R.string.continue_button),
                            OtpConfirmListener(4, view, fragment)
                        )
                        .setNeutralButton(
                            fragment.getString(R.string.resend),
                            DialogClickListener(
                                fragment,
                                10
                            )
                        )
                        .setNegativeButton(
                            fragment.getString(R.string.cancel),
                            DismissDialogClickListener(
                                1
                            )
                        )
                        .setView(view.root)
                        .setCancelable(false)
                        .create()
                        .show()
                }
                else -> fragment.alert(
                    fragment.getString(R.string.error_title),
                    fragment.getString(R.string.any_failed)
                        .format(fragment.getString(R.string.balanceTransfer), message)
                )
            }
        }
    }
}
