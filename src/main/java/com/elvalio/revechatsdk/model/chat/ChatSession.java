/*
 * One enum constant holds process-wide chat session data: the chat state (starting at IDLE), the
 * agent (starting as ChatAgent.INSTANCE), the department array with a map from department id to
 * array index, and the queue number, selected department and waiting time, which all start at
 * zero. Callers read and replace fields through plain getters and setters with no locking, and
 * only the agent and state setters reject null. updateDepartments resolves each id through the map
 * and then the array, so the two must be set and kept in step.
 */
package com.elvalio.revechatsdk.model.chat;

import com.elvalio.revechatsdk.state.ChatState;

import java.util.HashMap;

import callbacks.SupportDepartment;

import kotlin.jvm.internal.Intrinsics;

public enum ChatSession {

    INSTANCE;

    private ChatState chatState = ChatState.IDLE;

    private ChatAgent chatAgent = ChatAgent.INSTANCE;

    /**
     * Null until set, and each value must be a valid index into departments.
     */
    private HashMap<Long, Integer> departmentIdToIndex;
    private SupportDepartment[] departments;
    private int queueNo;
    private int selectedDept;
    private int watingTime;

    public final void setChatAgent(final ChatAgent chatAgent) {
        Intrinsics.checkNotNullParameter(chatAgent, "<set-?>");
        this.chatAgent = chatAgent;
    }

    public final void setChatState(final ChatState chatState) {
        Intrinsics.checkNotNullParameter(chatState, "<set-?>");
        this.chatState = chatState;
    }

    public final void updateDepartments(final long[] ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        for (final long id : ids) {
            // A null map, or an id with no entry, makes that id get skipped rather than fail.
            final Integer index = departmentIdToIndex != null ? departmentIdToIndex.get(id) : null;
            if (index == null) {
                continue;
            }
            final int idx = index;

            // An index past the array's end throws ArrayIndexOutOfBoundsException, and a null
            // array gives null.
            SupportDepartment department = departments != null ? departments[idx] : null;
        }
    }

    public final ChatAgent getChatAgent() {
        return chatAgent;
    }

    public final ChatState getChatState() {
        return chatState;
    }

    public final HashMap<Long, Integer> getDepartmentIdToIndex() {
        return departmentIdToIndex;
    }

    public final SupportDepartment[] getDepartments() {
        return departments;
    }

    public final int getQueueNo() {
        return queueNo;
    }

    public final int getSelectedDept() {
        return selectedDept;
    }

    public final int getWatingTime() {
        return watingTime;
    }

    public final void setDepartmentIdToIndex(final HashMap<Long, Integer> departmentIdToIndex) {
        this.departmentIdToIndex = departmentIdToIndex;
    }

    public final void setDepartments(final SupportDepartment[] departments) {
        this.departments = departments;
    }

    public final void setQueueNo(final int queueNo) {
        this.queueNo = queueNo;
    }

    public final void setSelectedDept(final int selectedDept) {
        this.selectedDept = selectedDept;
    }

    public final void setWatingTime(final int watingTime) {
        this.watingTime = watingTime;
    }
}
