/*
 * Opens a list dialog for one profile field and writes the chosen entry into the clicked view,
 * which is cast to a TextView and so must be one.
 */
package fp;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.ProfileInfoUpdateWithNidActivity;

import lp.BirthDateChoices;

/** A field of ProfileInfoUpdateWithNidActivity picked from a list: 0 the title, 1 the birth day, 2 the month, 3 the year. */
public final class ProfileFieldPickerClick implements View.OnClickListener {
    private final ProfileInfoUpdateWithNidActivity activity;
    private final int field;

    public ProfileFieldPickerClick(ProfileInfoUpdateWithNidActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        // The array follows the field number; any value other than 0, 1 or 2 gets the years, so 3
        // and every higher number pick a year.
        String[] choices = field == 0 ? ProfileInfoUpdateWithNidActivity.titles
                : field == 1 ? BirthDateChoices.days
                : field == 2 ? ProfileInfoUpdateWithNidActivity.months
                : BirthDateChoices.years;
        new AlertDialog.Builder(activity)
                .setItems(choices, (dialog, which) -> ((android.widget.TextView) view).setText(choices[which]))
                .show();
    }
}
