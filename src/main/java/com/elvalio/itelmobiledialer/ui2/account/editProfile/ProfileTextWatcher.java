package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed change of EditProfileActivityKT's name (case 0) or email (case 1): the save button
 * follows whether there is a valid change.
 */
public final class ProfileTextWatcher implements TextWatcher {
    public final EditProfileActivityKT activity;
    public final int caseNo;

    public ProfileTextWatcher(EditProfileActivityKT activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSaveButton();
    }
}
