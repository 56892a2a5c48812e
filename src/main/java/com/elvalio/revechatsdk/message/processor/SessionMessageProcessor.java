/*
 * Ends the chat when a session frame reports the status "closed": the visitor state goes to IDLE,
 * the chat state to ENDED, the agent to NO, and the feedback form is shown. Any other status,
 * including null, changes nothing.
 */
package com.elvalio.revechatsdk.message.processor;

import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.AgentState;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.VisitorState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import messages.SessionMessage;

public enum SessionMessageProcessor {
    INSTANCE;

    public void processSessionMessage(SessionMessage sessionMessage) {
        // the agent closed the chat: the visitor is asked for feedback
        if ("closed".equals(sessionMessage.session.status)) {
            ChatVisitorSession.current.h = VisitorState.IDLE;
            ChatSession.INSTANCE.setChatState(ChatState.ENDED);
            ChatAgent.INSTANCE.setAgentState(AgentState.NO);
            UIManager.INSTANCE.showFeedBackForm();
        }
    }
}
