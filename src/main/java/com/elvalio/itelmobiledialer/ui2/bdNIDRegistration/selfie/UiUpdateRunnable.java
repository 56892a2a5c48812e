package com.elvalio.itelmobiledialer.ui2.bdNIDRegistration.selfie;

import call.CallFragment;

/**
 * Sets a call screen's status text on the main thread: 12 screen sharing, 14 video call, 16 voice
 * call.
 */
public final class UiUpdateRunnable implements Runnable {
    private final int action;
    private final Object target;
    private final String text;

    public UiUpdateRunnable(int action, Object target, String text) {
        this.action = action;
        this.target = target;
        this.text = text;
    }

    @Override
    public void run() {
        switch (action) {
            case 12:
            case 14:
            case 16:
                ((CallFragment) target).setStatus(text);
                break;
        }
    }
}
