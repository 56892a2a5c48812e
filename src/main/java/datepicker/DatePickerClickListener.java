package datepicker;

import android.view.View;

import com.elvalio.itelmobiledialer.ui2.account.EditMyAccountAlapActivity;

import java.text.SimpleDateFormat;

import bp.DobPickerDialog;

/**
 * A profile screen's date-of-birth button, by case number. 13: EditMyAccountAlapActivity; the
 * picker opens on its calendar, and the day picked goes into the calendar, is shown in format,
 * and the save button follows.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final int caseNo;
    public final EditMyAccountAlapActivity activity;
    public final SimpleDateFormat format;

    public DatePickerClickListener(int caseNo, EditMyAccountAlapActivity activity, SimpleDateFormat format) {
        this.caseNo = caseNo;
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        new DobPickerDialog(activity, (picker, year, month, day) -> {
            activity.calendar.set(year, month, day);
            activity.dateOfBirthText.setText(format.format(activity.calendar.getTime()));
            activity.updateSaveButtonState();
        }, activity.calendar).show();
    }
}
