/*
 * Adds no behaviour: the constructor passes the context, the listener and the starting calendar
 * unchanged to DobPickerDialog.
 */
package datepicker;

import android.content.Context;

import java.util.Calendar;

import bp.DobPickerDialog;

/** DobPickerDialog under the name that AddaProfileActivityKT uses. */
public final class DateOfBirthPicker extends DobPickerDialog {

    public DateOfBirthPicker(Context context, OnDateSetListener listener, Calendar calendar) {
        super(context, listener, calendar);
    }
}
