package actions;

import android.text.TextUtils;
import android.view.View;

import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;

/**
 * UI work of several screens under one name, by case number. 18: the call rates of the Amber
 * contact details screen's number arrived; they are shown under the number.
 */
public final class ActionRunnable implements Runnable {
    private final int caseNo;
    private final Object target;
    private final Object value;

    public ActionRunnable(int caseNo, Object target, Object value) {
        this.caseNo = caseNo;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (caseNo == 18) {
            AmberContactDetailsActivity activity = (AmberContactDetailsActivity) target;
            activity.binding.callRate.setText(TextUtils.join("  ", (String[]) value));
            activity.binding.callRate.setVisibility(View.VISIBLE);
        }
    }
}
