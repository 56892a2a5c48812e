package listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elvalio.itelmobiledialer.profile.MyProfileFragment;

/**
 * The date picker of MyProfileFragment's birth date: the picked date becomes the fragment's date
 * and is shown as "day/month/year" with two-digit day and month (the form the fragment reads back,
 * e.g. "07/03/1990"), and saving is enabled.
 */
public final class BirthDatePicked implements DatePickerDialog.OnDateSetListener {
    public final MyProfileFragment fragment;

    public BirthDatePicked(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        fragment.year = year;
        fragment.month = month;
        fragment.day = dayOfMonth;
        fragment.dobText.setText(String.format(java.util.Locale.US, "%02d/%02d/%d", dayOfMonth, month + 1, year));
        fragment.saveButton.setEnabled(true);
    }
}
