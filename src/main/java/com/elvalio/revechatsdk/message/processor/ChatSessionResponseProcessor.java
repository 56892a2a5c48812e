/*
 * Handles the server's answer to a chat request. The queue number and waiting time are stored on
 * ChatSession first. The status string then chooses the initiate screen, the queue screen, or the
 * declined screen with IDLE state.
 */
package com.elvalio.revechatsdk.message.processor;

import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.VisitorState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import messages.ChatSessionResponse;

public enum ChatSessionResponseProcessor {
    INSTANCE;

    public void processChatSessionResponse(ChatSessionResponse chatSessionResponse) {
        ChatSessionResponse.Session response = chatSessionResponse.chatSession;
        ChatSession session = ChatSession.INSTANCE;
        session.setQueueNo(response.queueNo);
        session.setWatingTime(response.waitingTime);
        // Any status other than initiate or queue lands in the default branch, "chatting"
        // included. A null status makes the switch throw, after the queue number and waiting time
        // are already stored.
        switch (response.status) {
            case AgentStatusMessageProcessor.VISITOR_STATUS_INITIATE:
                ChatVisitorSession.current.h = VisitorState.INITIATE;
                session.setChatState(ChatState.INITIATED);
                UIManager.INSTANCE.showChatInitiateInterface();
                break;
            case AgentStatusMessageProcessor.VISITOR_STATUS_QUEUE:
                ChatVisitorSession.current.h = VisitorState.QUEUE;
                session.setChatState(ChatState.QUEUED);
                // The number shown is the one just stored on the session above; for example,
                // queueNo 3 both updates ChatSession and shows position 3.
                UIManager.INSTANCE.showQueueInterface(response.queueNo);
                break;
            default:
                // the request was declined
                ChatVisitorSession.current.h = VisitorState.IDLE;
                session.setChatState(ChatState.IDLE);
                UIManager.INSTANCE.showChatRequestDeclinedInterface();
                break;
        }
    }
}
