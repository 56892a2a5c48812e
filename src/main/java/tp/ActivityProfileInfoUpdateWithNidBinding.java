/*
 * Finds the views of the profile update form that is filled from the NID: the name and NID fields,
 * the three birth date parts, the front and back NID pictures, the submit row, a progress bar and
 * a status line. A subclass passes the inflated root. The constructor finds each view by id in
 * that root, so every field is final and set before any subclass code runs.
 */
package tp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Base of activity_profile_info_update_with_nid's binding (ProfileInfoUpdateWithNidActivity): the fields read from the NID and its pictures. */
public abstract class ActivityProfileInfoUpdateWithNidBinding extends LayoutOnlyBinding {
    public final TextView titleInput;
    public final EditText nameInput;
    public final TextView birthDayInput;
    public final TextView birthMonthInput;
    public final TextView birthYearInput;
    public final EditText nidInput;
    public final ImageView nidFrontImage;
    public final ImageView nidBackImage;
    public final LinearLayout submitLayout;
    public final ProgressBar progressBar;
    public final TextView statusText;

    /**
     * root must be the inflated layout. findViewById returns null for an id the layout lacks, and
     * because the fields are final that field then stays null.
     */
    protected ActivityProfileInfoUpdateWithNidBinding(View root) {
        super(root);
        titleInput = root.findViewById(R.id.titleInput);
        nameInput = root.findViewById(R.id.nameInput);
        // The birth date is held in three separate text views (day, month and year), not in one
        // field.
        birthDayInput = root.findViewById(R.id.birthDayInput);
        birthMonthInput = root.findViewById(R.id.birthMonthInput);
        birthYearInput = root.findViewById(R.id.birthYearInput);
        nidInput = root.findViewById(R.id.nidInput);
        nidFrontImage = root.findViewById(R.id.nidFrontImage);
        nidBackImage = root.findViewById(R.id.nidBackImage);
        submitLayout = root.findViewById(R.id.submitLayout);
        progressBar = root.findViewById(R.id.progressBar);
        statusText = root.findViewById(R.id.statusText);
    }
}
