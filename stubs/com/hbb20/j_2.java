// Stand-in for the package-private helpers of the country code picker library's CountryCodeDialog
// (its static context and hideKeyboard), which R8 lifted into this name and app code can't reach;
// only the members CancelDispatcher's copied cancel listener calls.
package com.hbb20;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class j_2 {
    /** The context the country dialog was opened with; null falls back to the library's own. */
    public static Context e;

    private j_2() {
    }

    /** Hides the soft keyboard of the dialog's activity, as the library does when the dialog closes. */
    public static void a(Context context) {
        Context target = context != null ? context : CountryCodeDialog.context;
        if (!(target instanceof Activity)) {
            return;
        }
        View focus = ((Activity) target).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The picker's dialog events listener, which the library keeps protected. */
    public static CountryCodePicker.DialogEventsListener b(CountryCodePicker picker) {
        return picker.getDialogEventsListener();
    }
}
