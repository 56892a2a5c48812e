package com.elvalio.itelmobiledialer.dialogues;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * A screen shown as an alert dialog. The app's receiver (l0_2 case 13) closes it on its broadcast.
 */
public class AlertDialogActivity extends BaseActivity {
    public static int stableState;
}
