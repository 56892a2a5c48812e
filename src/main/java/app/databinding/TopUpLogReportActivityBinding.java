package app.databinding;

import android.view.View;

/** Binding of the layout activity_top_up_log_reoprt; its screen looks its views up itself. */
public class TopUpLogReportActivityBinding extends databinding.ActivityTopUpLogReoprtBinding {

    public TopUpLogReportActivityBinding(View root) {
        super(root);
    }
}
