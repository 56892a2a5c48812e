package app.databinding;

import android.view.View;

/** Binding of the layout fragment_contact_list_multiple_type; its screen looks its views up itself. */
public class FragmentContactListMultipleTypeBinding extends LayoutOnlyBinding {

    public FragmentContactListMultipleTypeBinding(View root) {
        super(root);
    }
}
