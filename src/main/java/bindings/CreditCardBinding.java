/*
 * Holds the card recharge form's fifteen views as final fields, filled once through the
 * constructor and never looked up again; getRoot returns the LinearLayout as the ViewBinding root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of the card recharge form (activity_credit_card), as CreditCardActivity finds its
 * views: the confirm button, the card and billing address fields, the progress bar and the
 * country spinner.
 */
public final class CreditCardBinding implements ViewBinding {

    public final LinearLayout root;
    public final Button confirmButton;
    /**
     * All eleven text inputs share one type, so the compiler cannot catch two of them swapped in
     * the constructor call; each argument must match the field at its position.
     */
    public final TextInputEditText addressInput;
    public final TextInputEditText cvvInput;
    public final TextInputEditText cardExpirationInput;
    public final TextInputEditText cardNumberInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText countryInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText fullNameInput;
    public final TextInputEditText rechargeAmountInput;
    public final TextInputEditText stateInput;
    public final TextInputEditText zipCodeInput;
    public final ProgressBar progressBar;
    /**
     * Country is held both as a text input and as a spinner; the binding keeps both and chooses
     * nothing between them.
     */
    public final Spinner countrySpinner;

    /**
     * Arguments follow the field order exactly: root, button, the eleven inputs from address to
     * zip code, progress bar, spinner.
     */
    public CreditCardBinding(LinearLayout root, Button confirmButton, TextInputEditText addressInput,
                             TextInputEditText cvvInput, TextInputEditText cardExpirationInput,
                             TextInputEditText cardNumberInput, TextInputEditText cityInput,
                             TextInputEditText countryInput, TextInputEditText emailInput,
                             TextInputEditText fullNameInput, TextInputEditText rechargeAmountInput,
                             TextInputEditText stateInput, TextInputEditText zipCodeInput,
                             ProgressBar progressBar, Spinner countrySpinner) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.addressInput = addressInput;
        this.cvvInput = cvvInput;
        this.cardExpirationInput = cardExpirationInput;
        this.cardNumberInput = cardNumberInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.emailInput = emailInput;
        this.fullNameInput = fullNameInput;
        this.rechargeAmountInput = rechargeAmountInput;
        this.stateInput = stateInput;
        this.zipCodeInput = zipCodeInput;
        this.progressBar = progressBar;
        this.countrySpinner = countrySpinner;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
