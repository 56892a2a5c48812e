/*
 * Fans chat window events out to every registered listener, choosing the listener method by
 * payload: none, message, position or text. Each dispatch runs on the main thread: directly when
 * already there, else posted. Because the list is read when the dispatch runs, a posted event
 * reaches the listeners registered at that time, not at the time of the call.
 */
package com.solnetro.base.other.helper_chat;

import android.os.Handler;
import android.os.Looper;

import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.data.db.entities.message.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries chat window events from anywhere in the app to the chat windows that listen (an open
 * window registers itself and unregisters when it closes). Listeners are told on the main thread;
 * with no window open an event is dropped.
 */
public final class ChatWindowEventHook {
    /**
     * Copy-on-write, so a listener may unregister itself during a dispatch without breaking the
     * loop in progress.
     */
    private static final CopyOnWriteArrayList<ChatWindowEventListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChatWindowEventHook() {
    }

    public static void register(ChatWindowEventListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ChatWindowEventListener listener) {
        listeners.remove(listener);
    }

    public static void dispatchEvent(ChatWindowEvent event) {
        onMain(() -> {
            for (ChatWindowEventListener listener : listeners) {
                listener.onChatWindowEvent(event);
            }
        });
    }

    public static void dispatchEvent(ChatWindowEvent event, Message message) {
        onMain(() -> {
            for (ChatWindowEventListener listener : listeners) {
                listener.onChatWindowEvent(event, message);
            }
        });
    }

    public static void dispatchEvent(ChatWindowEvent event, int position) {
        onMain(() -> {
            for (ChatWindowEventListener listener : listeners) {
                listener.onChatWindowEvent(event, position);
            }
        });
    }

    public static void dispatchEvent(ChatWindowEvent event, String text) {
        onMain(() -> {
            for (ChatWindowEventListener listener : listeners) {
                listener.onChatWindowEvent(event, text);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        // On the main thread the listeners finish before dispatchEvent returns. Elsewhere they run
        // later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
