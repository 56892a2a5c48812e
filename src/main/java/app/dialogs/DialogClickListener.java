package app.dialogs;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;

import app.settings.PresenceStates;

/**
 * Click handlers of the app's choice dialogs, picked by case number; owner is the object the
 * dialog belongs to. Case 7: a row of the presence status list (rows follow PresenceStates.states)
 * becomes the user's status.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int caseNo;

    public DialogClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (caseNo) {
            case 7: {
                PresenceStatusManager manager = (PresenceStatusManager) owner;
                if (which >= 0 && which < PresenceStates.states.size()) {
                    int state = ((Number) PresenceStates.states.get(which)).intValue();
                    manager.setCurrentStatus(PresenceState.getState(state).getText());
                }
                dialog.dismiss();
                break;
            }
            default:
                throw new IllegalStateException("DialogClickListener: unknown case " + caseNo);
        }
    }
}
