package app.databinding;

import android.view.View;

/** Binding of the layout fragment_dialpad_contacts; its screen looks its views up itself. */
public class FragmentDialpadContactsBinding extends LayoutOnlyBinding {

    public FragmentDialpadContactsBinding(View root) {
        super(root);
    }
}
