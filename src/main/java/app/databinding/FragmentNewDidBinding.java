package app.databinding;

import android.view.View;

/** Binding of the layout fragment_new_did; its screen looks its views up itself. */
public class FragmentNewDidBinding extends LayoutOnlyBinding {

    public FragmentNewDidBinding(View root) {
        super(root);
    }
}
