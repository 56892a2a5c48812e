/*
 * Runs when the transfer is submitted. It logs an analytics event and then checks the form. Empty
 * fields produce a toast. Otherwise it shows progress and asks the view model to request the
 * transfer.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import com.nurutalk.app.R
import com.solnetro.base.apputil.utils.Pair
import com.elvalio.itelmobiledialer.util.AnalyticsTracker

internal class TransferSubmitClickAction(private val fragment: BalanceTransferFragment) :
    () -> Unit {

    override fun invoke() {
        // The event is logged on every tap, before the inputs are checked.
        AnalyticsTracker.getInstance(fragment.requireContext())
            .logEvent("BalanceTransfer", Pair("username", fragment.viewModel.getUserName()))
        if ("${fragment.viewModel.receiverNumber.value}".isEmpty() || "${fragment.viewModel.amount.value}".isEmpty()) {
            fragment.toastShort("Please enter all information")
        } else {
            fragment.showProgress(fragment.getString(R.string.please_wait))
            fragment.viewModel.requestTransfer()
        }
    }
}
