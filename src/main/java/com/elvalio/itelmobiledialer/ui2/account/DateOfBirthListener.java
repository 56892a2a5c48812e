package com.elvalio.itelmobiledialer.ui2.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import viewids.ViewIds;

/**
 * A date of birth picked on AddaProfileActivityKT (case 0): the day goes into its calendar, which
 * a save sends, and is shown.
 */
public final class DateOfBirthListener implements DatePickerDialog.OnDateSetListener {
    public final AddaProfileActivityKT activity;
    public final int caseNo;

    public DateOfBirthListener(AddaProfileActivityKT activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(year, month, dayOfMonth);
        ((TextView) activity._$_findCachedViewById(ViewIds.tvDateOfBirth)).setText(activity.dobDisplayFormat.format(activity.calendar.getTime()));
    }
}
