package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import timber.log.Timber;

/**
 * Clicks on ProfileInfoUpdateActivityRussianChat's views, picked by case number. 0: the confirm
 * button saves the profile. 1: the photo holder lets the user choose a new profile photo. 2: the
 * designation and office row opens the designation update (AdvancedSearchAndUpdateDesignationActivity
 * with "isForDesignationUpdate"), by class name as the app opens its optional screens.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ProfileInfoUpdateActivityRussianChat activity;
    public final int caseNo;

    public ViewClickListener(ProfileInfoUpdateActivityRussianChat activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 0:
                ProfileInfoUpdateActivityRussianChat.onConfirmClicked(activity, view);
                break;
            case 1:
                // A photo picked from here is the profile photo, even after addNid.
                activity.isProfileTarget = true;
                activity.showImageSourceDialog();
                break;
            case 2: {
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
            default:
                throw new IllegalStateException("ViewClickListener: unknown case " + caseNo);
        }
    }
}
