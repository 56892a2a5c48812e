package sk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import timber.log.Timber;

/**
 * Clicks on a screen's views, picked by case number. 24: EditProfileActivity's designation row
 * (shown in PBX mode only) opens the designation update, AdvancedSearchAndUpdateDesignationActivity
 * with "isForDesignationUpdate". It is opened by class name, as the app opens its optional
 * screens, so a build without it logs and stays on the profile. 25: EditProfileActivityKT's save
 * button saves the profile.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int caseNo;

    public ButtonClickListener(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 24: {
                Intent intent = new Intent().setClassName(activity,
                        "com.elvalio.itelmobiledialer.contact.advancedsearch.AdvancedSearchAndUpdateDesignationActivity")
                        .putExtra("isForDesignationUpdate", true);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Timber.w("not in this build: %s", intent.getComponent());
                }
                break;
            }
            case 25:
                ((com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivityKT) activity).saveProfile();
                break;
            default:
                throw new IllegalStateException("ButtonClickListener: unknown case " + caseNo);
        }
    }
}
