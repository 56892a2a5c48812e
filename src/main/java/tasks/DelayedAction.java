package tasks;

import calls.CallStatesModel;

/** Delayed steps: kind 26 marks the conference call, once its screen is up, as ongoing. */
public final class DelayedAction implements Runnable {
    private final int kind;

    public DelayedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        CallStatesModel model = CallStatesModel.instance;
        if (kind == 26 && model != null) {
            model.isCallOngoing = true;
        }
    }
}
