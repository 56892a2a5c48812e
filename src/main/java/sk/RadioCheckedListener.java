package sk;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivityKT;
import com.nurutalk.app.R;

import sp.ViewIds;

/**
 * A gender chosen on a profile screen, by case number. 2: EditProfileActivityKT; its gender text
 * becomes Male or Female (what a save sends) and the save button follows.
 */
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final Object screen;
    public final int caseNo;

    public RadioCheckedListener(Object screen, int caseNo) {
        this.screen = screen;
        this.caseNo = caseNo;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (caseNo) {
            case 2: {
                EditProfileActivityKT activity = (EditProfileActivityKT) screen;
                ((TextView) activity._$_findCachedViewById(ViewIds.tvGender)).setText(activity.getString(checkedId == R.id.rbMale ? R.string.male : R.string.female));
                activity.updateSaveButton();
                break;
            }
            default:
                throw new IllegalStateException("RadioCheckedListener: unknown case " + caseNo);
        }
    }
}
