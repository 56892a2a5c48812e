/*
 * Shows or hides the agent typing indicator according to a typing frame's status string.
 */
package com.elvalio.revechatsdk.message.processor;

import com.elvalio.revechatsdk.ui.UIManager;

import packet.TypingMessage;

public enum TypingNotificationProcessor {
    INSTANCE;

    public static final String TRUE = "true";
    public static final String FALSE = "false";

    public void processTypingNotification(TypingMessage typingMessage) {
        String status = typingMessage.status;

        // Only the exact strings "true" and "false" act; any other status is ignored. A null
        // status makes the String switch throw NullPointerException.
        switch (status) {
            case TRUE:
                UIManager.INSTANCE.showAgentTypingNotification();
                break;

            case FALSE:
                UIManager.INSTANCE.hideAgentTypingNotification();
                break;
        }
    }
}
