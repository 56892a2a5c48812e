/*
 * Keeps the current chat agent's id, name, designation, profile picture URL and state in one
 * shared enum instance. The strings start null and can be set to anything. The state starts as
 * AgentState.NO and its setter rejects null, so getAgentState never returns null.
 */
package com.elvalio.revechatsdk.model.chat;

import com.elvalio.revechatsdk.state.AgentState;

import kotlin.jvm.internal.Intrinsics;

public enum ChatAgent {

    INSTANCE;

    private String agentId;
    private String agentName;
    private String designation;
    private String agentProfilePictureUrl;

    private AgentState agentState = AgentState.NO;

    public final void setAgentState(final AgentState agentState) {
        // Throws on null, which keeps the non-null default in place; "<set-?>" is the parameter
        // name reported in the exception.
        Intrinsics.checkNotNullParameter(agentState, "<set-?>");
        this.agentState = agentState;
    }

    public final String getAgentId() {
        return agentId;
    }

    public final String getAgentName() {
        return agentName;
    }

    public final String getAgentProfilePictureUrl() {
        return agentProfilePictureUrl;
    }

    public final AgentState getAgentState() {
        return agentState;
    }

    public final String getDesignation() {
        return designation;
    }

    public final void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public final void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public final void setAgentProfilePictureUrl(String agentProfilePictureUrl) {
        this.agentProfilePictureUrl = agentProfilePictureUrl;
    }

    public final void setDesignation(String designation) {
        this.designation = designation;
    }
}
