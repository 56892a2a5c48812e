/*
 * Shows the material date and time pickers as dialog fragments on an activity's support fragment
 * manager, each under its own fixed tag, so that fragment manager can find it again.
 */
package app.util;

import androidx.appcompat.app.AppCompatActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/** Shows the date and time picker dialogs over an activity. */
public final class CollectionFactory {

    private CollectionFactory() {
    }

    public static void showDatePicker(AppCompatActivity activity, DatePickerDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "Datepickerdialog");
    }

    public static void showTimePicker(AppCompatActivity activity, TimePickerDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "Timepickerdialog");
    }
}
