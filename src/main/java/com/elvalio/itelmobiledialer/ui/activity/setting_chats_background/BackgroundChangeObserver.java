package com.elvalio.itelmobiledialer.ui.activity.setting_chats_background;

import androidx.lifecycle.Observer;

import com.nurutalk.app.R;

/**
 * The chat background screen's observers: case 0 of the removal, case 1 of the selection. Each
 * closes the screen with a note once its flag turns true; false keeps it open.
 */
public final class BackgroundChangeObserver implements Observer<Boolean> {
    private final ChatBackgroundActivity activity;
    private final int mode;

    public BackgroundChangeObserver(ChatBackgroundActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Boolean done) {
        if (Boolean.TRUE.equals(done)) {
            activity.toastShort(mode == 0 ? R.string.successful : R.string.wallpaper_changed);
            activity.finish();
        }
    }
}
