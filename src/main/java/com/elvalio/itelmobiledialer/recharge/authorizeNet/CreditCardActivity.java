/*
 * Collects billing address and card details for a card recharge. onCreate inflates the layout by
 * hand and looks up every required child view in a fixed order. It builds the binding only if all
 * of them are found; otherwise it throws a NullPointerException naming the first ID that is
 * missing. The entered values sit in static fields, so they outlive the activity instance and are
 * shared with the field watchers, the confirm listener and the receiver. The receiver is
 * registered for the local broadcast "credit_card_intent_filter" at the end of a successful
 * onCreate and unregistered in onDestroy.
 */
package com.elvalio.itelmobiledialer.recharge.authorizeNet;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.x1_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import cp.ChoiceData;

import payment.CreditCardReceiver;

import watchers.FieldWatcher;

import payment.CardPaymentHelper;

import listeners.ButtonClickListener;

import bindings.CreditCardBinding;

import androidx.viewbinding.ViewBindings;

public class CreditCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This self-reference is what each FieldWatcher receives.
     */
    public final CreditCardActivity activity = this;
    /**
     * Created with the activity when the instance is built, but registered only on the last step
     * of onCreate, after all views have been found.
     */
    public final CreditCardReceiver balanceReceiver = new CreditCardReceiver(this, 3);
    /**
     * These values are static, so they persist across instances. For example, rechargeAmount keeps
     * its previous value when a new launch carries no "amount" extra.
     */
    public static String fullName;
    public static String address;
    public static String city;
    public static String state;
    public static String zipCode;
    public static String email;
    public static String country;
    public static String cardNumber;
    public static String cardExpiration;
    public static String cvv;
    public static String rechargeAmount;
    public static String userName;
    public static String userPassword;
    public static String firstName;
    public CardPaymentHelper paymentHelper;
    public CreditCardBinding binding;

    @Override
    public void onClick(View v) {
        // Reset clears only the stored card number and expiration; every other static value is
        // left unchanged.
        if (v.getId() == R.id.btnReset) {
            paymentHelper.getClass();
            cardNumber = null;
            cardExpiration = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentHelper = new CardPaymentHelper();

        Intent intent = getIntent();
        // The stored amount is overwritten only when the extra is present, so an earlier value, or
        // null, can be shown otherwise.
        if (intent.hasExtra("amount")) {
            rechargeAmount = intent.getStringExtra("amount");
        }
        // Inflated with no parent and not attached; the root is later cast to LinearLayout, so a
        // different root type would throw ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_credit_card, null, false);
        // intName always holds the ID currently being looked up. When a lookup returns null, the
        // nest is left with intName still set to that ID, which the error message below reports.
        int intName = R.id.bConfirm;
        // Each step runs only if every earlier view was found. For example, if etCVV is absent,
        // the search stops with intName = R.id.etCVV, and later views are never checked.
        Button buttonConfirm = (Button) ViewBindings.findChildViewById(view, intName);
        if (buttonConfirm != null) {
            intName = R.id.etAddress;
            TextInputEditText etAddress = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
            if (etAddress != null) {
                intName = R.id.etCVV;
                TextInputEditText etCVV = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                if (etCVV != null) {
                    intName = R.id.etCardExpiration;
                    TextInputEditText etCardExpiration = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                    if (etCardExpiration != null) {
                        intName = R.id.etCardNumber;
                        TextInputEditText etCardNumber = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                        if (etCardNumber != null) {
                            intName = R.id.etCity;
                            TextInputEditText etCity = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                            if (etCity != null) {
                                intName = R.id.etCountry;
                                TextInputEditText etCountry = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                                if (etCountry != null) {
                                    intName = R.id.etEmail;
                                    TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                                    if (etEmail != null) {
                                        intName = R.id.etFullName;
                                        TextInputEditText etFullName = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                                        if (etFullName != null) {
                                            intName = R.id.etRechargeAmount;
                                            TextInputEditText etRechargeAmount = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                                            if (etRechargeAmount != null) {
                                                intName = R.id.etState;
                                                TextInputEditText etState = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                                                if (etState != null) {
                                                    intName = R.id.etZipCode;
                                                    TextInputEditText etZipCode = (TextInputEditText) ViewBindings.findChildViewById(view, intName);
                                                    if (etZipCode != null) {
                                                        intName = R.id.progressBar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, intName);
                                                        if (progressBar != null) {
                                                            intName = R.id.spCountry;
                                                            Spinner spCountry = (Spinner) ViewBindings.findChildViewById(view, intName);
                                                            if (spCountry != null) {
                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                // The binding takes the root and all fourteen found
                                                                // views in this order; the fields read below
                                                                // (fullNameInput, confirmButton, countrySpinner and
                                                                // the rest) come from it.
                                                                binding = new CreditCardBinding(linearLayout, buttonConfirm, etAddress, etCVV, etCardExpiration,
                                                                        etCardNumber, etCity, etCountry, etEmail, etFullName, etRechargeAmount, etState,
                                                                        etZipCode, progressBar, spCountry);

                                                                // The content view is set before the title bar is
                                                                // set up and the listeners are attached, so these
                                                                // act on the views actually shown.
                                                                setContentView(linearLayout);
                                                                TitleBar.setUp(this, getString(R.string.recharge_via_card), true);

                                                                ((TextInputEditText) binding.fullNameInput).addTextChangedListener(new FieldWatcher(activity, 5));
                                                                ((TextInputEditText) binding.emailInput).addTextChangedListener(new FieldWatcher(activity, 4));
                                                                ((TextInputEditText) binding.cardNumberInput).addTextChangedListener(new FieldWatcher(activity, 2));
                                                                ((TextInputEditText) binding.cardExpirationInput).addTextChangedListener(new FieldWatcher(activity, 3));
                                                                ((TextInputEditText) binding.cvvInput).addTextChangedListener(new FieldWatcher(activity, 1));
                                                                ((TextInputEditText) binding.zipCodeInput).addTextChangedListener(new FieldWatcher(activity, 0));
                                                                ((Button) binding.confirmButton).setOnClickListener(new ButtonClickListener(this, 16));

                                                                // Credentials are reread from preferences into the
                                                                // static fields on each successful onCreate.
                                                                userName = PreferenceDataManager.getUserName();
                                                                userPassword = PreferenceDataManager.getUserPassword();

                                                                ((TextInputEditText) binding.rechargeAmountInput).setText(rechargeAmount);
                                                                ((TextInputEditText) binding.fullNameInput).requestFocus();

                                                                // The country spinner lists ChoiceData.countries
                                                                // using the platform's standard spinner item and
                                                                // dropdown layouts.
                                                                ArrayAdapter dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ChoiceData.countries);
                                                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                ((Spinner) binding.countrySpinner).setAdapter(dataAdapter);
                                                                ((Spinner) binding.countrySpinner).setOnItemSelectedListener(new x1_2(this, 3));

                                                                // Registering as the final step means the receiver
                                                                // is only active once the screen is fully built.
                                                                LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, new IntentFilter("credit_card_intent_filter"));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This point is reached only when a lookup returned null. The resource name of that ID is
        // added to the exception message.
        String missingId = view.getResources().getResourceName(intName);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity. The method returns true for every item without
        // calling super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The receiver is unregistered before super.onDestroy so it stops getting broadcasts once
        // the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the activity directly and does not call super.onBackPressed.
        finish();
    }
}
