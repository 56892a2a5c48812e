package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.content.DialogInterface;

/**
 * The buttons of EditProfileActivityKT's unsaved-changes prompt: case 0 saves, case 1 closes the
 * screen without saving.
 */
public final class UnsavedChangesDialogButtons implements DialogInterface.OnClickListener {
    public final EditProfileActivityKT activity;
    public final int caseNo;

    public UnsavedChangesDialogButtons(EditProfileActivityKT activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (caseNo == 0) {
            activity.saveProfile();
        } else {
            activity.finish();
        }
    }
}
