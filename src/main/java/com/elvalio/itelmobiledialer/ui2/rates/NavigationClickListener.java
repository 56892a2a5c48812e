/*
 * Reacts to a toolbar navigation click by its action code: only code 2 does anything, sending the
 * held screen back as the back key would.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import android.app.Activity;
import android.view.View;

/** A toolbar's navigation: 2 goes back. */
public final class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int action;

    public NavigationClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Any other code falls through, so the click is ignored.
        if (action == 2) {
            activity.onBackPressed();
        }
    }
}
