/*
 * One listener per button, with the button index fixed at construction. Each click reads the
 * activity's two fields and acts on that index. Buttons 0 and 1 send the trimmed caller id to
 * CallerIdApi and share one completion callback. Button 2 cleans the typed access number and
 * stores it the same way a tap in the adapter does.
 */
package accessnumber;

import android.view.View;
import android.widget.EditText;

import com.elvalio.itelmobiledialer.ui2.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.accessNumberCallerId.CallerIdAddRemoveRequestListener;
import com.solnetro.base.data.api.accessNumberCallerId.CallerIdApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.I;

/**
 * The buttons of the access number with caller id screen: 0 sets the caller id typed (CallerIdApi
 * add), 1 removes it (remove), 2 stores the access number typed, 3 empties that field.
 */
public final class AccessNumberClickListener implements View.OnClickListener {
    private final AccessNumberWithCallerIdSettingsActivity activity;
    private final int button;

    public AccessNumberClickListener(AccessNumberWithCallerIdSettingsActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        EditText callerId = activity.findViewById(R.id.etCallerId);
        EditText typed = activity.findViewById(R.id.etUserEnteredAccessNumber);
        switch (button) {
            case 0:
            case 1: {
                String number = callerId.getText().toString().trim();
                // An empty caller id does nothing: no loading, no request and no message.
                if (number.isEmpty()) {
                    return;
                }
                activity.showLoading();
                // The same callback serves add and remove. Only a successful remove empties the
                // caller id field; a successful add leaves the text in place.
                CallerIdAddRemoveRequestListener done = error -> {
                    activity.hideLoading();
                    I.toast(error == null ? activity.getString(R.string.saved) : error.getMessage());
                    if (error == null && button == 1) {
                        callerId.setText("");
                    }
                };
                if (button == 0) {
                    CallerIdApi.getInstance().add(number, done);
                } else {
                    CallerIdApi.getInstance().remove(number, done);
                }
                return;
            }
            case 2: {
                // Unlike the caller id, this text is not trimmed, and the empty check runs before
                // cleaning.
                String number = typed.getText().toString();
                if (number.isEmpty()) {
                    I.toast(activity.getString(R.string.accessNumberCannotBeEmpty));
                    return;
                }
                // Every non-digit is stripped, so "+880 (12) 34" becomes "8801234". Text with no
                // digits, such as "abc", passes the first check but ends up empty and gets the
                // invalid message instead.
                number = number.replaceAll("[^\\d]", "");
                if (number.isEmpty()) {
                    I.toast(activity.getString(R.string.invalidAccessNumber));
                    return;
                }
                // The number goes to the preference and the activity field before the list is
                // redrawn, so the adapter's check moves to a matching row if one exists. The
                // cleaned number is then written back into the field.
                PreferenceDataManager.quickPut("access", number);
                activity.accessNumber = number;
                activity.accessNumberAdapter.notifyDataSetChanged();
                typed.setText(number);
                I.toast(activity.getString(R.string.saved));
                return;
            }
            // Any index other than 0, 1 or 2 empties the typed field.
            default:
                typed.setText("");
        }
    }
}
