package com.elvalio.itelmobiledialer.base;

import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

import java.util.TimerTask;

/** 14: tries the support chat's connection again on the chat screen's main thread. */
public final class ReconnectTask extends TimerTask {
    private final ReveChatActivity activity;
    private final int action;

    public ReconnectTask(ReveChatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 14) {
            activity.runOnUiThread(activity::checkConnection);
        }
    }
}
