package ce;

import android.app.Activity;
import android.content.Intent;

import androidx.core.util.Consumer;

/**
 * Lambda group: new InviteListener(owner, caseNo). Case 12 (ui2 InviteFriendActivity): the
 * invite screen starts the invitation intent that its presenter built.
 */
public final class InviteListener implements Consumer<Intent> {
    private final Object owner;
    private final int caseNo;

    public InviteListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void accept(Intent intent) {
        switch (caseNo) {
            case 12:
            default:
                ((Activity) owner).startActivity(intent);
                break;
        }
    }
}
