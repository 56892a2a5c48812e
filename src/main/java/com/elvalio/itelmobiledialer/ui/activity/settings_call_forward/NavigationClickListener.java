/*
 * A click listener whose behaviour is fixed by the action code given at construction.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import android.view.View;

import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui2.account.ChangeNumberJavaActivity;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; values other than 0 and 1 fall to the default branch.
     */
    public final int action;

    public NavigationClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // 0 ignores the click and 1 forwards it to ChangeNumberJavaActivity.onChangeNumberClick. Any
        // other value only reads SignUpActivity.signUpFlag.
        switch (this.action) {
            case 0:
                break;
            case 1:
                // The clicked view is passed on unchanged.
                ChangeNumberJavaActivity.onChangeNumberClick(v);
                break;
            default:
                boolean signUpFlag = SignUpActivity.signUpFlag;
                break;

        }

    }
}
