package com.elvalio.itelmobiledialer.ui.activity.sign_up_login;

import com.elvalio.itelmobiledialer.ui2.accessNumberCallerId.AccessNumberSettingActivity;

/**
 * An action posted to run later, the case number picking it. Case 6: once the access number
 * screen's spinners have made their first selections, its field shows the stored access number
 * again.
 */
public final class DelayedAction implements Runnable {
    private final Object target;
    private final int action;

    public DelayedAction(Object target, int action) {
        if (action != 6) {
            throw new IllegalArgumentException("no delayed action for case " + action);
        }
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        AccessNumberSettingActivity activity = (AccessNumberSettingActivity) target;
        String number = activity.selectedAccessNumber.number;
        activity.binding.etAccessNumber.setText(number);
        activity.binding.etAccessNumber.setSelection(number.length());
    }
}
