package dateinput;

import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Locale;

import registration.RegistrationController;

/** The date of birth picked on the registration form: kept for the upload and shown in its field. */
public final class DobDateListener implements DatePickerDialog.OnDateSetListener {
    private final RegistrationController controller;
    private final EditText input;

    public DobDateListener(RegistrationController controller, EditText input) {
        this.controller = controller;
        this.input = input;
    }

    /** The date as the server takes it, year-month-day (month counts from 0 in the picker). */
    public static String format(int year, int monthOfYear, int dayOfMonth) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        controller.dateOfBirth = format(year, monthOfYear, dayOfMonth);
        input.setText(controller.dateOfBirth);
    }
}
