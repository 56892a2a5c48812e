package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

/**
 * Choices of the edit-profile presenter's lists, picked by case number. 0: the presence status list
 * of AmberEditProfileActivity, whose rows are online, away, busy and offline in that order; the
 * choice is kept and shown until the screen's save stores it.
 */
public final class HelperDialogClickListener implements DialogInterface.OnClickListener {
    private static final PresenceState[] STATUS_ROWS = {
            PresenceState.Online, PresenceState.Away, PresenceState.Busy, PresenceState.Offline};

    public final EditProfileHelper presenter;
    public final int caseNo;

    public HelperDialogClickListener(EditProfileHelper presenter, int caseNo) {
        this.presenter = presenter;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 0:
                if (which >= 0 && which < STATUS_ROWS.length) {
                    presenter.presenceStatus = STATUS_ROWS[which].getText();
                    presenter.presenceStatusLabel = EditProfileHelper.presenceLabel(presenter.activity, presenter.presenceStatus);
                    if (presenter.presenceStatusView != null) {
                        presenter.presenceStatusView.setText(presenter.presenceStatusLabel);
                    }
                }
                dialog.dismiss();
                break;
            default:
                throw new IllegalStateException("HelperDialogClickListener: unknown case " + caseNo);
        }
    }
}
