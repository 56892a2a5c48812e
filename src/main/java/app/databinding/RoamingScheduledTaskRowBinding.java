package app.databinding;

import android.view.View;

/** Binding of the layout roaming_scheduled_task_row; its screen looks its views up itself. */
public class RoamingScheduledTaskRowBinding extends LayoutOnlyBinding {

    public RoamingScheduledTaskRowBinding(View root) {
        super(root);
    }
}
