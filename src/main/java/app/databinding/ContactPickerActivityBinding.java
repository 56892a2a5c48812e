package app.databinding;

import android.view.View;

/** Binding of the layout activity_contact_picker; its screen looks its views up itself. */
public class ContactPickerActivityBinding extends LayoutOnlyBinding {

    public ContactPickerActivityBinding(View root) {
        super(root);
    }
}
