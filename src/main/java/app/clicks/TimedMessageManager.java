/*
 * Keeps one timed message current and one pending, and reports show and dismiss events to
 * MessageHub's UI handler instead of touching views. scheduleTimeout posts a delayed main-looper
 * message carrying the timed message. When it fires, dispatchTarget clears that message's other
 * callbacks and sends event 1 with the target's id. pause removes the scheduled timeout and resume
 * schedules it again, both under lock, while showPending promotes the pending message and sends
 * event 0 to show it.
 */
package app.clicks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows one timed message at a time and schedules its dismissal.
 */
public final class TimedMessageManager {
    /**
     * Matched by target identity in isCurrent; cleared by showPending when the promoted message's
     * target is gone.
     */
    public TimedMessage current;
    /**
     * Cleared whenever showPending promotes it, even if its target is already gone.
     */
    public TimedMessage pending;

    public final Object lock;
    public final Handler handler;

    public static TimedMessageManager instance;

    public TimedMessageManager() {
        this.lock = new Object();
        // Only messages whose obj is set are handled; the return tells the looper whether the
        // message was consumed.
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.obj != null) {
                return dispatchTarget((TimedMessage) msg.obj, msg.arg1);
            }
            return false;
        });
    }

    public static TimedMessageManager getInstance() {
        if (instance == null) {
            instance = new TimedMessageManager();
        }
        return instance;
    }

    public boolean dispatchTarget(TimedMessage timedMessage, int event) {
        // A released target means no event is sent and false is returned.
        TimedMessageTarget view = timedMessage.targetRef.get();
        if (view != null) {
            handler.removeCallbacksAndMessages(timedMessage);
            Handler uiHandler = MessageHub.uiHandler;
            uiHandler.sendMessage(uiHandler.obtainMessage(1, event, 0, view.id));
            return true;
        }
        return false;
    }

    public boolean isCurrent(TimedMessageTarget view) {
        return current != null && view != null
                && current.targetRef.get() == view;
    }

    public void pause(TimedMessageTarget view) {
        synchronized (lock) {
            // Pausing twice is a no-op, because the paused flag is checked first.
            if (isCurrent(view) && !current.paused) {
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(TimedMessageTarget view) {
        synchronized (lock) {
            if (isCurrent(view) && current.paused) {
                current.paused = false;
                scheduleTimeout(current);
            }
        }
    }

    public void scheduleTimeout(TimedMessage timedMessage) {
        int delay;
        delay = timedMessage.duration;
        if (delay == -2) {
            return; //shown until dismissed
        }
        // Non-positive durations map to defaults: -1 gives 1500 ms, 0 and other negatives give
        // 2750 ms, while a positive value such as 4000 is used as is.
        delay = delay <= 0 ? (delay == -1 ? 1500 : 2750) : delay;
        // Clearing earlier callbacks first leaves at most one timeout queued per message.
        handler.removeCallbacksAndMessages(timedMessage);
        Message message = Message.obtain(handler, 0, timedMessage);
        handler.sendMessageDelayed(message, delay);
    }

    public void showPending() {
        if (pending != null) {
            current = pending;
            pending = null;
            TimedMessageTarget view = current.targetRef.get();
            if (view != null) {
                Handler uiHandler = MessageHub.uiHandler;
                uiHandler.sendMessage(uiHandler.obtainMessage(0, view.id));
            } else {
                current = null;
            }
        }
    }
}
