package bp;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * The date-of-birth picker of the profile screens: opens on the date that calendar holds, and no
 * day after today can be picked. The chosen day goes to listener.
 */
public class DobPickerDialog extends DatePickerDialog {

    public DobPickerDialog(Context context, OnDateSetListener listener, Calendar calendar) {
        super(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        getDatePicker().setMaxDate(System.currentTimeMillis());
    }
}
