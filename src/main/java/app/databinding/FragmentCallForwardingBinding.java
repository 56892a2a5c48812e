package app.databinding;

import android.view.View;

/** Binding of the layout fragment_call_forwarding, as the mapper builds it: the call forwarding screen's binding. */
public class FragmentCallForwardingBinding extends databinding.FragmentCallForwardingBinding {

    public FragmentCallForwardingBinding(View root) {
        super(null, root);
    }
}
