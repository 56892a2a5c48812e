package app.databinding;

import android.view.View;

/** Binding of the layout activity_call_forwarding; its screen looks its views up itself. */
public class CallForwardingActivityBinding extends LayoutOnlyBinding {

    public CallForwardingActivityBinding(View root) {
        super(root);
    }
}
