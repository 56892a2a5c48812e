package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;
import com.elvalio.itelmobiledialer.signup.VirtualNumberRegistrationActivity;
import com.solnetro.base.util.Country;

/**
 * App selection listeners that R8 grouped under this name, by case number. 3: the card holder's
 * country chosen on the card recharge form; 4: the document type chosen on the virtual number
 * registration form.
 */
public final class x1_2 implements AdapterView.OnItemSelectedListener {
    private final Object owner;
    private final int caseNo;

    public x1_2(Object owner, int caseNo) {
        if (caseNo != 3 && caseNo != 4) {
            throw new IllegalArgumentException("no selection listener for case " + caseNo);
        }
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (caseNo == 3) {
            CreditCardActivity.country = ((Country) parent.getItemAtPosition(position)).name;
            return;
        }
        ((VirtualNumberRegistrationActivity) owner).controller.documentIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
