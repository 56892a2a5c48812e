package app.databinding;

import android.view.View;

/** Binding of the layout call_log_detail_individual; its screen looks its views up itself. */
public class CallLogDetailIndividualBinding extends LayoutOnlyBinding {

    public CallLogDetailIndividualBinding(View root) {
        super(root);
    }
}
