/*
 * Handles the result of a balance transfer for BalanceTransferFragment. It first dismisses the
 * fragment's progress, then reacts to the status code. Code 0 refreshes the balance, disables
 * submit and shows a success alert. Any other code shows an error alert that includes the response
 * message.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import com.nurutalk.app.R
import com.solnetro.base.data.model.ApiResponse
import com.elvalio.itelmobiledialer.util.AppConstants

internal class BalanceTransferFailureHandler(private val fragment: BalanceTransferFragment) :
    (ApiResponse?) -> Unit {

    override fun invoke(value: ApiResponse?) {
        fragment.dismissProgress()
        // A null response skips both outcomes, so only the progress dismissal above takes effect.
        value?.apply {
            when (statusCode) {
                0 -> {
                    AppConstants.refreshBalance(fragment.requireContext())
                    fragment.viewModel.enableSubmitButton.value = false
                    fragment.alert(
                        "",
                        fragment.getString(R.string.balanceTransfer) + " " + fragment.getString(R.string.successful),
                        false,
                        true
                    )
                }
                else -> fragment.alert(
                    fragment.getString(R.string.error_title),
                    fragment.getString(R.string.balance_transfer_failed).format(message)
                )
            }
        }
    }
}
