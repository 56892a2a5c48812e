/*
 * Gives the sign-up screen typed access to its views: the phone entry parts (country picker, terms
 * check box, next and submit buttons), the code entry parts (otpEditText, resend and change-number
 * texts) and progressLayout. The constructor passes the root and eleven observer slots to
 * ViewDataBinding and keeps each view it is given. The concrete subclass implements setHandler and
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.solnetro.base.apputil.view.PinEntryEditText;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpPresenter;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel;

/** Binding of activity_sign_up: its bound views and its two variables, handler and viewModel. */
public abstract class SignUpBindingBase extends ViewDataBinding {
    /**
     * Each view is final and is assigned once in the constructor, in the same order as its
     * parameters.
     */
    public final LinearLayout layoutContainer;
    public final Button buttonNext;
    public final CountryCodePicker countryCodePicker;
    public final AppCompatCheckBox termsCheckBox;
    public final MaterialButton submitButton;
    public final TextView resendText;
    public final TextView changeNumberText;
    public final PinEntryEditText otpEditText;
    public final TextView subtitleText;
    public final TextView phoneText;
    public final ConstraintLayout sendLayout;
    public final TextView termsText;
    public final TextView titleText;
    public final ConstraintLayout progressLayout;

    /**
     * These fields are public and mutable, so any code holding the binding can read or replace
     * them directly. A direct write skips the setters and requests no rebind.
     */
    public SignUpPresenter handler;
    public SignUpViewModel viewModel;

    protected SignUpBindingBase(Object bindingComponent, View root, LinearLayout layoutContainer, Button buttonNext,
                                CountryCodePicker countryCodePicker, AppCompatCheckBox termsCheckBox, MaterialButton submitButton,
                                TextView resendText, TextView changeNumberText, PinEntryEditText otpEditText, TextView subtitleText,
                                TextView phoneText, ConstraintLayout sendLayout, TextView termsText, TextView titleText,
                                ConstraintLayout progressLayout) {
        // Eleven observer slots, indices 0 to 10, are set up for the observable values the
        // bindings watch.
        super((DataBindingComponent) bindingComponent, root, 11);
        this.layoutContainer = layoutContainer;
        this.buttonNext = buttonNext;
        this.countryCodePicker = countryCodePicker;
        this.termsCheckBox = termsCheckBox;
        this.submitButton = submitButton;
        this.resendText = resendText;
        this.changeNumberText = changeNumberText;
        this.otpEditText = otpEditText;
        this.subtitleText = subtitleText;
        this.phoneText = phoneText;
        this.sendLayout = sendLayout;
        this.termsText = termsText;
        this.titleText = titleText;
        this.progressLayout = progressLayout;
    }

    public abstract void setHandler(SignUpPresenter handler);

    public abstract void setViewModel(SignUpViewModel viewModel);
}
