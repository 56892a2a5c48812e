/*
 * Lets the user enter an invoice ID for a domain bill and drives the payment dialogs around it.
 * The submit button starts disabled, setSubmitEnabled switches its state and look, and its click
 * goes to SubmitClickListener. Static helpers take the activity as an argument, so listener
 * classes can show and dismiss the progress dialog and open the OTP dialog. That dialog's continue
 * button hands the dialog and the OTP field to DomainBillCodeContinueClick.
 */
package com.elvalio.itelmobiledialer.ui2.billPay;

import ab.StringUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.o2_2;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import gp.ResendOtpListener;
import gp.DomainBillCodeContinueClick;
import gp.SubmitClickListener;
import gp.DomainBillDialogButtons;

import dialogs.DialogFactory;

import timber.log.Timber;

public class DomainBillActivity extends BaseActivity {

    public EditText invoiceIdInput;
    public Button submitButton;
    public TextView balanceText;
    public ProgressDialog progressDialog;
    public boolean alertShowing = false;
    public String invoiceId;
    public String customerId;
    public String pendingMessage;
    public String domain;

    public static final int initialState = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domain_bill);

        TitleBar.setUp(this, getString(R.string.bill_pay), true);

        invoiceIdInput = (EditText) findViewById(R.id.etInvoiceID);
        submitButton = (Button) findViewById(R.id.billPaySubmit);
        // The initial disabled look only changes the text color, while setSubmitEnabled(false)
        // also swaps the background, so the two disabled looks differ.
        submitButton.setEnabled(false);
        submitButton.setTextColor(getResources().getColor(R.color.appTheme));

        invoiceIdInput.addTextChangedListener(new o2_2(this, 19));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        balanceText = (TextView) findViewById(R.id.balance_text);
        String balanceString = PreferenceDataManager.getBalance();
        if ("".equals(balanceString)) {
            balanceString = "৳0.00";
        } else {
            balanceString = StringUtils.withPrefix("৳", balanceString);
        }
        balanceText.setText(balanceString);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public final void showProgress() {
        // Each call creates a new indeterminate dialog and overwrites the field, so
        // dismissProgress can only close the latest one.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait), true);
    }

    public static void dismissProgress(DomainBillActivity activity) {
        try {
            Dialog progress = activity.progressDialog;
            // The field is cleared after dismissal, so a second call does nothing; any exception
            // while dismissing is only printed.
            if (progress != null && progress.isShowing()) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void alert(String title, String msg) {
        // Only one alert at a time: later calls are dropped while alertShowing is true, and this
        // method sets the flag but never clears it.
        if (alertShowing) return;
        alertShowing = true;
        try {
            AlertDialog.Builder builder = DialogFactory.builder(DomainBillActivity.this);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(getString(R.string.ok), new DomainBillDialogButtons(this, 0));
            Timber.d("Showing alert dialog: " + msg);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showOtpDialog(DomainBillActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with no parent, since the dialog supplies the container.
        View popupView = activity.getLayoutInflater().inflate(R.layout.balance_transfer_otp_alert, null);
        TextView resendTextView = popupView.findViewById(R.id.tv_resend);
        TextView cancelButton = popupView.findViewById(R.id.btnContinue);
        EditText otpInputEditText = popupView.findViewById(R.id.etotp);
        builder.setView(popupView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        resendTextView.setOnClickListener(new ResendOtpListener(dialog));
        // The view with id btnContinue is held as cancelButton; its listener receives both the
        // dialog and the OTP input.
        cancelButton.setOnClickListener(new DomainBillCodeContinueClick(activity, dialog, otpInputEditText));
        // The window background is set before show so the rounded drawable replaces the default
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_gray_round_corner_bg);
        dialog.show();
    }

    public static void setSubmitEnabled(DomainBillActivity activity, boolean state) {
        // true gives the round background with white text, false the ic_continue_down background
        // with green text; the enabled state follows the flag.
        if (state) {
            activity.submitButton.setEnabled(true);
            activity.submitButton.setBackgroundResource(R.drawable.round_button_bg);
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(R.drawable.ic_continue_down);
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.green));
        }
    }
}
