/*
 * Click handler for the rows of a call forwarding options dialog; the option index picks the
 * action, and every branch dismisses the dialog. Options 0, 1 and 2 store CFU, CFB or CFNR as the
 * fragment's condition and send an enable request through applyCallForward. Option 3 sets the BTCL
 * status to false and hides the condition row, sending no request. Any other value unchecks
 * forward-to-GSM.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.MutableLiveData;

import checks.NullChecks;

public final class CallForwardingOptionListener implements View.OnClickListener {
    public final int option;
    public final CallForwardingFragment fragment;
    public final AlertDialog alertDialog;

    public CallForwardingOptionListener(CallForwardingFragment callForwardingFragment, AlertDialog dialog, int option) {
        this.option = option;
        this.fragment = callForwardingFragment;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int option = this.option;
        AppCompatDialog alertDialog = this.alertDialog;
        CallForwardingFragment fragment = this.fragment;

        switch (option) {

            case 0:
                boolean pendingCfu = CallForwardingFragment.isChangePending;
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkParameter(alertDialog, "$alertDialog");
                // The condition is stored on the fragment before the request so the fragment keeps
                // the last choice. The dialog closes before the request starts.
                fragment.callForwardCondition = "CFU";
                alertDialog.dismiss();

                // Status "1" and the stored condition are sent on to BTCLCallForwardingApi by
                // applyCallForward.
                fragment.applyCallForward("1", fragment.callForwardCondition);
                return;
            case 1:
                boolean pendingCfb = CallForwardingFragment.isChangePending;
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkParameter(alertDialog, "$alertDialog");
                fragment.callForwardCondition = "CFB";
                alertDialog.dismiss();
                fragment.applyCallForward("1", fragment.callForwardCondition);
                return;
            case 2:
                boolean pendingCfnr = CallForwardingFragment.isChangePending;
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkParameter(alertDialog, "$alertDialog");
                fragment.callForwardCondition = "CFNR";
                alertDialog.dismiss();
                fragment.applyCallForward("1", fragment.callForwardCondition);
                return;

            case 3:
                boolean pendingCancel = CallForwardingFragment.isChangePending;
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkParameter(alertDialog, "$alertDialog");
                // Only the view model changes here: the status and condition visibility are both
                // set to FALSE.
                MutableLiveData statusLiveData = fragment.getViewModel().btclCallForwardingStatus;
                Boolean bool = Boolean.FALSE;
                statusLiveData.setValue(bool);
                fragment.getViewModel().btclConditionVisible.setValue(bool);
                alertDialog.dismiss();
                return;
            default:

                // The default branch covers every option above 3 and any negative value.
                NullChecks.checkParameter(fragment, "$this_apply");
                NullChecks.checkParameter(alertDialog, "$alertDialog");
                fragment.getViewModel().forwardToGsmChecked.setValue(Boolean.FALSE);
                alertDialog.dismiss();
                return;

        }
    }
}
