package com.elvalio.itelmobiledialer.dialogues;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * The pop-up of an incoming instant message. The app's receiver (l0_2 case 15) closes it when a
 * broadcast carries the "im_popup_message_exit" extra.
 */
public class IMPopupDialog extends BaseActivity {
}
