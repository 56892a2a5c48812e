/*
 * A dialog cancel listener whose mode is fixed at construction: mode 1 records the cancel time on
 * a DashboardActivity target, and any other mode passes the target, cast to a CountryCodePicker,
 * to static calls.
 */
package app.dashboard;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hbb20.CountryCodePicker;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {

    public final int mode;
    public final KeyEvent.Callback target;

    public CancelDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public final void onCancel(DialogInterface di) {
        switch (mode) {
            // Records the cancel time in lastAlertTime, which dismissNoInternetAlert compares with
            // the current time for its five-minute window.
            case 1: ((DashboardActivity) target).lastAlertTime = System.currentTimeMillis(); break;
            default:
                com.hbb20.j_2.a(com.hbb20.j_2.e);
                com.hbb20.j_2.b((CountryCodePicker) target);
                break;
        }
    }
}
