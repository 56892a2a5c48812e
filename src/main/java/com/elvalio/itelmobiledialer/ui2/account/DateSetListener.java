package com.elvalio.itelmobiledialer.ui2.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivityKT;

import sp.ViewIds;

/**
 * A date of birth picked on a profile screen, by case number. 1: EditProfileActivityKT; the day
 * goes into its calendar (the value that a save sends), is shown, and the save button follows.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditProfileActivityKT activity;
    public final int caseNo;

    public DateSetListener(EditProfileActivityKT activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(year, month, dayOfMonth);
        ((TextView) activity._$_findCachedViewById(ViewIds.tvDateOfBirth)).setText(activity.dobFormat.format(activity.calendar.getTime()));
        activity.updateSaveButton();
    }
}
