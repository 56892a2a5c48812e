package app.databinding;

import android.view.View;

import databinding.ActivityHelpBinding;

/** Binding of the layout activity_help, as the mapper builds it: the support screen's binding. */
public class HelpActivityBinding extends ActivityHelpBinding {

    public HelpActivityBinding(View root) {
        super(null, root);
    }
}
