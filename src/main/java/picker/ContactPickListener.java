/*
 * Only the first picked number is used. Its name comes from the first picked contact, falling back
 * to the number itself when there is no contact or its name is empty.
 */
package picker;

import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.contact.picker.OnContactPickedListener;
import com.elvalio.itelmobiledialer.setting.SpeedDialActivity;

import java.util.List;

/**
 * Puts the contact picked for speed-dial slot index (0 to 8) into that slot: saved under
 * "SPEED_DIALER" + index as "number;name", and shown at once.
 */
public final class ContactPickListener implements OnContactPickedListener {
    public final SpeedDialActivity activity;
    public final int index;

    public ContactPickListener(SpeedDialActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onContactPicked(List ids, List contacts) {
        // An empty or null pick leaves the slot and its stored value unchanged.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        String number = (String) ids.get(0);
        String name = number;
        if (contacts != null && !contacts.isEmpty()) {
            QueryContactListItem contact = (QueryContactListItem) contacts.get(0);
            if (contact.name != null && contact.name.length() > 0) {
                name = contact.name;
            }
        }
        // E.g. slot 2 with number 555 and no name stores "555;555" under "SPEED_DIALER2".
        PreferenceDataManager.quickPut("SPEED_DIALER" + index, number + ";" + name);
        activity.showSpeedDial(index, number, name);
    }
}
