/*
 * A submit action that does nothing when it is invoked.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

internal object EmptyTransferSubmitAction : () -> Unit {
    override fun invoke() {
    }
}
