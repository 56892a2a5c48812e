/*
 * Screen for topping up the balance through bKash. onCreate wires the amount field, the
 * save-number checkbox and the terms text, and it shows the stored balance. onResume asks
 * PaymentApi for agreement details each time the screen returns. A confirm tap checks the typed
 * amount, picks an agreement or direct request type, and hands the request to a BkashNonceListener
 * built around the shared paymentHelper. cancelAgreement sends a nonce request with the stored
 * agreementId instead.
 */
package com.elvalio.itelmobiledialer.recharge;

import strings.StringHelper;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.location.h_2;
import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.gms.measurement.internal.PaymentProgress;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.Pair;
import com.solnetro.base.apputil.values.Constants;
import com.solnetro.base.data.api.PaymentApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Log;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;

import payment.AmountTextWatcher;
import payment.BkashNonceListener;
import payment.BkashResultCallback;
import payment.OkButtonListener;
import payment.SaveNumberCheckedListener;
import payment.TermsClickableSpan;

import analytics.AnalyticsLogger;

import config.AppConfig;

public class BkashRechargeActivity extends AppCompatActivity {

    public EditText amountEditText;
    public Button submitButton;
    /**
     * Progress helper shared by the nonce listeners and by the OK listener of the amount dialog,
     * created once in onCreate.
     */
    public PaymentProgress paymentHelper;
    public LinearLayout savedNumberLayout;
    public CheckBox saveNumberCheckBox;
    public TextView savedNumberText, termsText;
    /**
     * Both start empty and nothing in this class assigns them later, so onConfrim and
     * cancelAgreement pass whatever agreementId holds when they run.
     */
    public String agreementId = "", agreementNumber = "";
    public String termsUrl = "https://billing-one.example/paymentGateway/bkash/bkashTerm.jsp";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bkash_recharge);

        paymentHelper = new PaymentProgress();

        // The AGNI variant swaps the terms page, and OpenTermsAndConditions opens whichever value
        // termsUrl holds at tap time.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.AGNI) termsUrl = "https://billing-two.example/bkashTerm.jsp";

        submitButton = findViewById(R.id.debitCreditSubmitButton);
        amountEditText = findViewById(R.id.etAmount);
        amountEditText.addTextChangedListener(new AmountTextWatcher(this, 0));

        TextView balanceText = findViewById(R.id.balance_text);
        String balance = PreferenceDataManager.getBalance();
        // An empty stored balance shows as zero; any other value is shown as stored with the
        // currency sign put in front, so "12.50" becomes "৳12.50".
        if ("".equals(balance)) balance = "৳0.00";
        else balance = StringHelper.concat("৳", balance);
        balanceText.setText(balance);

        saveNumberCheckBox = findViewById(R.id.check_box_save_bkash_no);
        saveNumberCheckBox.setOnCheckedChangeListener(new SaveNumberCheckedListener(this, 0));

        savedNumberLayout = findViewById(R.id.saved_no_layout);
        CheckBox useAnotherNoCheckBox = findViewById(R.id.use_another_no);

        termsText = findViewById(R.id.terms_conditions);
        savedNumberText = findViewById(R.id.saved_number);

        String firstWord = getString(R.string.agree_to_the_terms_and_conditions);
        Spannable spannable = new SpannableString(firstWord);

        TermsClickableSpan termsClick = new TermsClickableSpan(this);

        Log.i("dev-debug", spannable.length() + " ");
        // The clickable terms range depends on the length of the localized text
        if (spannable.length() > 60) {
            // Text longer than 60 characters gets the clickable green span over characters 36 to
            // 46; any other length takes the else branch with characters 40 to 60.
            spannable.setSpan(termsClick, 36, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 36, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(termsClick, 40, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 40, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        termsText.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps on to the
        // TermsClickableSpan.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        TitleBar.setUp(this, getString(R.string.bKash), true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow acts like Back and then hides the soft keyboard using the content view's
        // window token; returning true stops further handling of the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            View view = findViewById(android.R.id.content);
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the typed amount and starts a bKash nonce request; the submit button is disabled
     * before any check runs.
     */
    public void onConfrim(View view) {
        BkashResultCallback resultCallback = new BkashResultCallback(this, 0);
        String[] requestType = new String[1];
        submitButton.setEnabled(false);

        // Strip leading zeros but keep a single "0"
        String amount = amountEditText.getText().toString().trim().replaceFirst("^0+(?!$)", "");
        // The replacement on the line above turns "0050" into "50" and "000" into "0", and "0.5"
        // into ".5", which Double.parseDouble still reads as 0.5.
        Log.d("Bkash", "rechargeAmount " + amount);

        // An empty entry or a lone dot skips parsing and only shows the enter-valid-amount
        // message.
        if (amount.length() != 0 && !amount.equalsIgnoreCase(".")) {
            double rechargeAmount;
            try {
                rechargeAmount = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                rechargeAmount = 0.0;
            }

            int minimumAmount = Constants.MINIMUM_RECHARGE_AMOUNT;
            // Both bounds are inclusive: with the configured minimum and the fixed cap of 1000, an
            // entry of 1000 passes and 1000.5 opens the dialog that states both limits.
            if (rechargeAmount >= minimumAmount && rechargeAmount <= 1000.0) {
                AnalyticsLogger.getInstance(this).logEvent("RechargeByCreditDebit", new Pair("username", PreferenceDataManager.getUserName()));

                // An agreement is requested only when the save-number box is both checked and
                // visible; a checked but hidden box still gives a direct payment.
                if (saveNumberCheckBox.isChecked() && saveNumberCheckBox.getVisibility() == View.VISIBLE) {
                    requestType[0] = "createAgreement";
                } else {
                    requestType[0] = "directPayment";
                }

                // The listener gets the one-slot array itself, so both sides share that slot,
                // along with the cleaned amount string and the current agreementId.
                PaymentApi.makeNonceRequestForBkash(new BkashNonceListener(paymentHelper, this, amountEditText, requestType, amount, agreementId, resultCallback), requestType[0]);
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String message = String.format(Supplier.getString(R.string.valid_recharge_amount), Integer.valueOf(minimumAmount),
                        Integer.valueOf(1000));
                dialogBuilder.setMessage(message);
                // The dialog's OK listener receives the shared paymentHelper.
                dialogBuilder.setPositiveButton(Supplier.getString(R.string.ok), new OkButtonListener(paymentHelper, 0));
                dialogBuilder.create().show();
            }
        } else {
            resultCallback.showMessage(R.string.enter_valid_amount, 0);
        }
    }

    public void OpenTermsAndConditions(View view) {
        WebViewActivity.open(this, termsUrl, null, getString(R.string.bKash), true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the agreement details are requested again after returning from
        // any other screen, including the terms page.
        PaymentApi.makeRequestForAgreementDetailsBkash(new h_2(this, 0), "agreementDetails");
    }

    public void cancelAgreement(View view) {
        BkashResultCallback resultCallback = new BkashResultCallback(this, 1);
        // Unlike onConfrim, this uses callback mode 1, gives the listener no amount string or
        // request-type array, and sends a null request type.
        PaymentApi.makeNonceRequestForBkash(new BkashNonceListener(paymentHelper, this, amountEditText, agreementId, resultCallback), null);
    }

}
