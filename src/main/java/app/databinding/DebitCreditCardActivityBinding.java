package app.databinding;

import android.view.View;

/** Binding of the layout activity_debit_credit_card; its screen looks its views up itself. */
public class DebitCreditCardActivityBinding extends LayoutOnlyBinding {

    public DebitCreditCardActivityBinding(View root) {
        super(root);
    }
}
