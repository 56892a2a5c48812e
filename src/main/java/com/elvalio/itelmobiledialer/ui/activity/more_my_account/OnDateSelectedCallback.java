package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/**
 * The positive button of a profile screen's date picker, picked by mode: the chosen day (UTC
 * milliseconds) goes to the screen's function. Mode 1 is the profile step of sign-up.
 */
public final class OnDateSelectedCallback implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final Function1<Object, ?> onSelected;
    public final int mode;

    public OnDateSelectedCallback(Function1<Object, ?> onSelected, int mode) {
        this.onSelected = onSelected;
        this.mode = mode;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        onSelected.invoke(selection);
    }
}
