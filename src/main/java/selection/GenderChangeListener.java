package selection;

import android.widget.RadioGroup;

import com.elvalio.itelmobiledialer.ui2.account.EditMyAccountAlapActivity;
import com.nurutalk.app.R;

/**
 * A gender chosen on a profile screen, by case number. 1: EditMyAccountAlapActivity; its gender
 * text becomes Male or Female and the save button follows.
 */
public final class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final EditMyAccountAlapActivity activity;
    public final int caseNo;

    public GenderChangeListener(EditMyAccountAlapActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.genderText.setText(activity.getString(checkedId == R.id.rbMale ? R.string.male : R.string.female));
        activity.updateSaveButtonState();
    }
}
