package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.content.DialogInterface;

import com.solnetro.base.data.preference.PreferenceDataManager;

import il.InputDialog;

/**
 * The positive button of an edit-profile input dialog, by the field it edits: 0 the NID (stored at
 * once, as nothing sends it to the server), 1 the full name and 2 the email, which the presenter
 * keeps and shows until the screen's save sends them with updateProfile.
 */
public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final EditProfileHelper presenter;
    public final InputDialog dialog;
    public final int field;

    public InputDialogConfirmListener(EditProfileHelper presenter, InputDialog dialog, int field) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String value = dialog.getInputText();
        switch (field) {
            case 0:
                presenter.nid = value;
                PreferenceDataManager.setNid(value);
                if (presenter.nidView != null) {
                    presenter.nidView.setText(value);
                }
                break;
            case 1:
                presenter.fullName = value;
                if (presenter.fullNameView != null) {
                    presenter.fullNameView.setText(value);
                }
                break;
            case 2:
                presenter.email = value;
                if (presenter.emailView != null) {
                    presenter.emailView.setText(value);
                }
                break;
            default:
                throw new IllegalStateException("InputDialogConfirmListener: unknown field " + field);
        }
        dialog.dismiss();
    }
}
