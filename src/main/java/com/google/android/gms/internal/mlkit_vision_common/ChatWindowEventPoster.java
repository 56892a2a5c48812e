package com.google.android.gms.internal.mlkit_vision_common;

import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;

/**
 * App code that R8 placed in an ML Kit package: posts an event to the open chat window.
 */
public final class ChatWindowEventPoster {

    private ChatWindowEventPoster() {
    }

    public static void post(ChatWindowEvent event) {
        ChatWindowEventHook.dispatchEvent(event);
    }
}
