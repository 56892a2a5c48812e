/*
 * Verifies a phone number with an SMS code through Firebase phone authentication. onCreate reads
 * number and country_code from the intent, joins them into an international number with a leading
 * plus and shows it. It then starts verifyPhoneNumber, passing PhoneVerificationCallbacks built
 * with this activity. verifyNumber later combines verificationId with the code typed into etOtp
 * and signs in, and PhoneSignInCompletion handles the outcome. verificationId must be set before
 * verifyNumber runs. Views are looked up through a cache keyed by id.
 */
package com.elvalio.itelmobiledialer.numberVerification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import com.google.android.gms.common.internal.Preconditions;

import authcallbacks.PhoneVerificationCallbacks;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;

import completionlisteners.PhoneSignInCompletion;

public final class NumberVerificationActivity extends BaseActivity {
    public static final int defaultValue = 0;

    public String number;
    public String countryCode;
    public PhoneVerificationCallbacks verificationCallbacks;

    public String verificationId;


    
    /**
     * Maps view ids to views found by _$_findCachedViewById; it is emptied only by
     * _$_clearFindViewByIdCache.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Puts the screen into its waiting state: shows the description and the spinner, and hides the
     * code prompt, the code field and the verify button. Used both while the code is being sent
     * and while signing in.
     */
    public final void showVerifying() {
        ((TextView) this._$_findCachedViewById(R.id.description)).setText(this.getString(R.string.verifyingNumber));
        ((ProgressBar) this._$_findCachedViewById(R.id.progress)).setVisibility(View.VISIBLE);
        ((TextView) this._$_findCachedViewById(R.id.input_otp)).setVisibility(View.GONE);
        ((EditText) this._$_findCachedViewById(R.id.etOtp)).setVisibility(View.GONE);
        ((MaterialButton) this._$_findCachedViewById(R.id.btVerify)).setVisibility(View.GONE);
    }

    public final void cancelVerification(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intent resultIntent = new Intent();
        resultIntent.putExtra("verified", false);
        this.setResult(RESULT_CANCELED, resultIntent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_number_verification);
        String numberExtra = this.getIntent().getStringExtra("number");
        String countryCodeExtra = this.getIntent().getStringExtra("country_code");
        // Both extras are required; if either is missing, the activity finishes without starting
        // verification and without setting a result.
        if (numberExtra != null && countryCodeExtra != null) {
            this.number = numberExtra;
            this.countryCode = countryCodeExtra;
        } else {
            this.finish();
            return;
        }

        String countryCodePlus = "";
        if (this.countryCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryCode");
            throw null;
        } else {
            countryCodePlus = this.countryCode;
        }

        String number = "";
        if (this.number == null) {
            Intrinsics.throwUninitializedPropertyAccessException("number");
            throw null;
        } else {
            number = this.number;
        }

        // Example: country_code 44 and number 7000 give 447000, which becomes +447000; a country
        // code of +44 also gives +447000, with no second plus.
        number = countryCodePlus.concat(number);
        if (!StringsKt.startsWith(number, "+", false)) {
            number = "+" + number;
        }

        ((TextView) this._$_findCachedViewById(R.id.tvNumber)).setText((CharSequence) number);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
        this.verificationCallbacks = new PhoneVerificationCallbacks(this);
        this.showVerifying();

        FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance());
        if (this.verificationCallbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verificationStateChangedCallbacks");
            throw null;
        }
        Preconditions.checkNotEmpty(number);
        // Passing this activity ties the callbacks to its lifecycle; 60 seconds is how long code
        // auto-retrieval is waited for.
        PhoneAuthProvider.getInstance(instance).verifyPhoneNumber(number, 60L, TimeUnit.SECONDS, this, this.verificationCallbacks);
    }

    public final void verifyNumber(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        String code = ((EditText) this._$_findCachedViewById(R.id.etOtp)).getText()
                .toString();
        String verificationId = this.verificationId;
        // Throws if no verification id has arrived yet, for example when the button is pressed
        // before a code was sent.
        Intrinsics.checkNotNull(verificationId);
        PhoneAuthCredential suc = PhoneAuthProvider.getCredential(verificationId, code);
        this.showVerifying();
        FirebaseAuth.getInstance()
                .signInWithCredential(suc)
                .addOnCompleteListener(this, new PhoneSignInCompletion(this, 1));
    }

    /**
     * Checks viewCache first and falls back to findViewById. Only non-null views are cached, so an
     * id that is not in the layout is searched again on every call and returns null.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }
}
