package app.databinding;

import android.view.View;

/** Binding of the layout emergency_contacts_layout; its screen looks its views up itself. */
public class EmergencyContactsLayoutBinding extends LayoutOnlyBinding {

    public EmergencyContactsLayoutBinding(View root) {
        super(root);
    }
}
