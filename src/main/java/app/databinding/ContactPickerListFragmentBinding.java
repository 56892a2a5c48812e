package app.databinding;

import android.view.View;

/** Binding of the layout contact_picker_list_fragment_layout; its screen looks its views up itself. */
public class ContactPickerListFragmentBinding extends LayoutOnlyBinding {

    public ContactPickerListFragmentBinding(View root) {
        super(root);
    }
}
