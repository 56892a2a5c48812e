package gp;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;

/**
 * The continue button of the domain bill code dialog: without a code the field asks for one;
 * with a code the dialog closes. The screen holds no bill payment step that takes the code
 * (the app never calls DomainBillPayApi.billPaymentRequestWithNonceAndOTP), so nothing is sent.
 */
public final class DomainBillCodeContinueClick implements View.OnClickListener {

    private final DomainBillActivity activity;
    private final Dialog dialog;
    private final EditText otpInput;

    public DomainBillCodeContinueClick(DomainBillActivity activity, Dialog dialog, EditText otpInput) {
        this.activity = activity;
        this.dialog = dialog;
        this.otpInput = otpInput;
    }

    @Override
    public void onClick(View view) {
        if (otpInput.getText().toString().trim().isEmpty()) {
            otpInput.setError(activity.getString(R.string.enter_otp));
            return;
        }
        dialog.dismiss();
    }
}
