/*
 * Shows a cancelable progress dialog stored on the shared Connector. On an IO coroutine it then
 * makes sure the activity's connector is connected and sends a top-up request for the selected
 * operator, mobile number and amount. If it still cannot connect, it switches to the main
 * dispatcher to close the dialog and show a toast. The activity is returned at once, before the
 * request finishes.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm

import android.app.ProgressDialog
import com.nurutalk.app.R
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.topup.NameID
import com.solnetro.base.data.api.topup.TopUpEngine
import com.solnetro.base.util.ToastHelper
import freemarker.core.y3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.confirmTopUp(handler: ConfirmTopUpListenerImpl): ConfirmTopUpActivity {
    // Any earlier dialog held in Connector.dialog is closed before the field is replaced, so it is
    // not left on screen.
    Connector.dialog.dismiss()
    val activity = handler.activity
    Connector.dialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait))
    Connector.dialog.setCancelable(true)

    val localActivity = handler.activity

    launch(Dispatchers.IO) {

        // Only one connect attempt is made; the check below reads isConnected again to see whether
        // it worked.
        if (localActivity.connector.isConnected == false) {
            localActivity.connector.createConnection()
        }
        if (localActivity.connector.isConnected) {
            TopUpEngine.sendDialerTopupRequest(
                localActivity.connector.socket,
                (localActivity.connector.operatorListResponse.operatorList[localActivity.operatorIndex] as NameID).id,
                localActivity.mobile,
                localActivity.connector.amountResponse.topUpAmount,
                Connector.userID,
                y3_2.f(
                    localActivity.connector.countryListResponse.password,
                    Connector.userID,
                    Connector.password
                )
            )
        } else {
            // Dialog and toast calls need the main thread, so the failure path launches a child
            // coroutine on Dispatchers.Main.
            launch(Dispatchers.Main) {
                Connector.dialog.dismiss()
                ToastHelper.toast(R.string.not_connected_to_server)
            }
        }
    }
    return localActivity
}
