package androidx.camera.camera2.internal;

import android.content.Intent;

import com.elvalio.itelmobiledialer.contact.picker.OnContactPickedListener;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;

import java.util.List;

/**
 * The app's callbacks under this name (an R8 lambda group), chosen by case number: 7 blocks the
 * numbers picked on the blocked-contacts screen.
 */
public final class g_2 implements OnContactPickedListener {
    public final Object owner;
    public final int caseNo;

    public g_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onContactPicked(List ids, List contacts) {
        switch (caseNo) {
            case 7:
                // Each number goes to BlockedContactsManager as its own block request.
                for (Object id : ids) {
                    Intent intent = new Intent("CONTACT_BLOCK_ACTION");
                    intent.putExtra("BLOCK_CONTACT_NUMBER_EXTRA", (String) id);
                    SimpleBroadcaster.broadcast(intent);
                }
                return;
            default:
        }
    }
}
