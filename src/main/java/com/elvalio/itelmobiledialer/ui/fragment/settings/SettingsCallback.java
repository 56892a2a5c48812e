package com.elvalio.itelmobiledialer.ui.fragment.settings;

import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * Handed to the log export of the settings screen's "send log to developer" action: when the log
 * zip is ready, output tells which screen asked, so its progress indicator can be dismissed before
 * the share intent starts.
 */
public final class SettingsCallback {

    public final Output output;

    public SettingsCallback(BaseActivity activity) {
        this.output = new Output(activity);
    }

    /** The screen the export reports back to. */
    public static final class Output {
        public final BaseActivity activity;

        public Output(BaseActivity activity) {
            this.activity = activity;
        }
    }
}
