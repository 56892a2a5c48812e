package app.databinding;

import android.view.View;

/** Binding of the layout activity_bill_pay; its screen looks its views up itself. */
public class BillPayActivityBinding extends LayoutOnlyBinding {

    public BillPayActivityBinding(View root) {
        super(root);
    }
}
