package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

/**
 * Keeps a field of the card recharge form in CreditCardActivity's stored values as it is typed,
 * by kind: 0 zip code, 1 CVV, 2 card number, 3 card expiration, 4 e-mail, 5 full name.
 */
public final class FieldWatcher implements TextWatcher {
    public final CreditCardActivity activity;
    public final int kind;

    public FieldWatcher(CreditCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        switch (kind) {
            case 0:
                CreditCardActivity.zipCode = text;
                break;
            case 1:
                CreditCardActivity.cvv = text;
                break;
            case 2:
                CreditCardActivity.cardNumber = text;
                break;
            case 3:
                CreditCardActivity.cardExpiration = text;
                break;
            case 4:
                CreditCardActivity.email = text;
                break;
            default:
                CreditCardActivity.fullName = text;
                break;
        }
    }
}
