package com.google.android.gms.internal.measurement;

import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import dateinput.DobDateListener;
import registration.RegistrationController;

/**
 * App date listeners that R8 grouped under this name, by case number. 28: the date of issue of
 * the document on the registration form, kept for the upload and shown in its field.
 */
public final class e3_2 implements DatePickerDialog.OnDateSetListener {
    private final RegistrationController controller;
    private final EditText input;

    public e3_2(RegistrationController controller, EditText input, int caseNo) {
        if (caseNo != 28) {
            throw new IllegalArgumentException("no date listener for case " + caseNo);
        }
        this.controller = controller;
        this.input = input;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        controller.dateOfIssue = DobDateListener.format(year, monthOfYear, dayOfMonth);
        input.setText(controller.dateOfIssue);
    }
}
