/*
 * Single-instance enum with fields for a chat window, a white-label flag, a post survey form and
 * online and offline launch windows. ResponseProcessor calls processResponse for the widget reply.
 * That method changes no field, so isWhiteLabelEnabled stays false, and the other getters return
 * null.
 */
package com.elvalio.revechatsdk.message.processor;

import startchat.PostSurveyForm;
import startchat.StartChatResponse;

import chatwindow.ChatWindow;

import offlinewindow.OfflineLaunchWindow;

import onlinewindow.OnlineLaunchWindow;

import org.json.JSONException;

public enum StartChatProcessor {
    INSTANCE;

    private ChatWindow chatWindow;
    private boolean isWhiteLabelEnabled;

    private PostSurveyForm postSurveyForm;

    private OnlineLaunchWindow launchingWindowOnline;
    private OfflineLaunchWindow launchingWindowOffline;

    public void processResponse(StartChatResponse startChatResponse) throws JSONException {

    }

    public ChatWindow getChatWindow() {
        return null;
    }

    public boolean isWhiteLabelEnabled() {
        return isWhiteLabelEnabled;
    }

    public PostSurveyForm getPostSurveyForm() {
        return null;
    }

    public OnlineLaunchWindow getLaunchingWindowOnline() {
        return null;
    }

    public OfflineLaunchWindow getLaunchingWindowOffline() {
        return null;
    }
}
