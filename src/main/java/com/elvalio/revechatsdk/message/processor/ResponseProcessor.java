/*
 * Dispatches a server frame by its integer "type". Each known type is either deserialised with
 * MessageSerializer and passed to the matching processor, or handled inline: ping
 * acknowledgements, message acks, department lists and the widget frame. processResponse hands the
 * raw string to a ResponseTask. handleResponse does the dispatch and records a label for the
 * frame, then logs it and prints the chat, visitor and agent states held in the ChatSession,
 * ChatAgent and current visitor session singletons. decodeChatMessage is the hook the type 18
 * branch applies to message text.
 */
package com.elvalio.revechatsdk.message.processor;

import common.StringUtils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.ChatState;
import com.elvalio.revechatsdk.state.VisitorState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

import checks.NullChecks;

import conversation.ConversationMessage;

import departments.Department;

import entities.StoredMessage;

import java.util.ArrayList;
import java.util.HashMap;

import messages.AckMessage;
import packet.ChatMessage;
import messages.DepartmentList;
import messages.DepartmentStatusMessage;
import messages.VisitorLocation;
import messages.LoginResponse;
import messages.MessagePacket;
import messages.ServerMessage;
import packet.TypingMessage;
import messages.WidgetInformation;

import org.json.JSONException;
import org.json.JSONObject;

import responses.ResponseMessage;

import serialization.MessageSerializer;

import startchat.StartChatResponse;

import storage.MessageStore;

import tasks.ResponseTask;

public enum ResponseProcessor {
    INSTANCE;

    /**
     * Static, so the processor comes in as an argument. JSONObject.getInt throws JSONException
     * when "type" is missing or not numeric, so such a frame fails to the caller before any
     * handler runs.
     */
    public static void handleResponse(ResponseProcessor processor, Context context, JSONObject jsonObject)
            throws JsonSyntaxException, JSONException {
        // This one string is reused for every parse below, so each message class sees the complete
        // frame.
        String responseString = jsonObject.toString();
        // ping acknowledgements are not logged here
        if (jsonObject.getInt("type") != 263) {
            ChatSdkLog.error("process: response type: " + jsonObject.getInt("type") + "  " + jsonObject);
        }
        String responseName;
        switch (jsonObject.getInt("type")) {
            case 16:
                LoginResponse loginResponse = StringUtils.checkNotNull(MessageSerializer.fromJson(responseString, LoginResponse.class));
                LoginResponseProcessor.INSTANCE.processLoginResponse(loginResponse);
                responseName = "LOGIN";
                break;
            case 18:
                {
                    // A frame without message text is still labeled CHAT but never reaches the UI.
                    ChatMessage chatMessage = (ChatMessage) MessageSerializer.fromJson(responseString, ChatMessage.class);
                    Object message = chatMessage.message;
                    if (message != null) {
                        // decodeChatMessage returns its input unchanged, so the field becomes the
                        // toString of whatever Gson produced; a plain string stays the same.
                        chatMessage.message = processor.decodeChatMessage(message.toString());
                        ChatMessageProcessor.INSTANCE.processChatMessage(context, chatMessage, responseString);
                    }
                    responseName = "CHAT";
                    break;
                }
            case 21:
                // The JSONObject itself is passed rather than the string, because IQProcessor
                // chooses the message class from the top-level keys.
                IQProcessor.INSTANCE.processIQ(jsonObject);
                responseName = "IQ";
                break;
            case 24:
                {
                    JSONObject responseObject = new JSONObject(responseString);
                    Gson gson = MessageSerializer.gson;
                    StringUtils.checkNotNull(MessageSerializer.fromJson(responseObject.toString(), ResponseMessage.class));
                    throw null;
                }
            case 117:
            case 1919:
                {
                    // Types 117 and 1919 share one path. The frame is parsed as ChatMessage and
                    // shown without the null check or the decoding that type 18 applies.
                    ChatMessage chatMessage = (ChatMessage) MessageSerializer.fromJson(responseString, ChatMessage.class);
                    ChatMessageProcessor.INSTANCE.processChatMessage(context, chatMessage, responseString);
                    responseName = "AGENT_LOCATION";
                    break;
                }
            case 118:
                {
                    // TypingNotificationProcessor maps the frame's "true"/"false" status to
                    // showing or hiding the agent typing indicator.
                    TypingMessage typingMessage = (TypingMessage) MessageSerializer.fromJson(responseString, TypingMessage.class);
                    TypingNotificationProcessor.INSTANCE.processTypingNotification(typingMessage);
                    responseName = "TYPING";
                    break;
                }
            case 256:
                // A malformed conversation frame or a failure in the WebRTC handler is caught and
                // logged at debug level, and the frame is still labeled CONVERSATION.
                try {
                    ConversationMessage conversationMessage =
                            (ConversationMessage) MessageSerializer.fromJson(responseString, ConversationMessage.class);
                    WebRTCHandler.INSTANCE.processConversationMessage(conversationMessage);
                    System.out.println("conversationMessage: " + conversationMessage);
                } catch (Exception e) {
                    ChatSdkLog.debug("Error to parse conversation message: " + e.getMessage());
                }
                responseName = "CONVERSATION";
                break;
            case 263:
                // The acknowledgement time is recorded before the resend loop, so a failure while
                // resending cannot keep it from being updated.
                ConnectionManager.INSTANCE.setLastPingAckTime(System.currentTimeMillis());
                try {
                    // resend the messages that were not received yet
                    ArrayList<StoredMessage> unreceivedMessages = MessageStore.getUnreceivedMessages(context);
                    ChatSdkLog.info("NOT RECEIVED items: " + unreceivedMessages.size());
                    // Each stored message is rebuilt into a packet and sent on the WebSocket. A
                    // failed send skips only that message. An exception from the store query or
                    // from building a packet ends the whole loop and is logged as a NOT RECEIVED
                    // error.
                    for (StoredMessage storedMessage : unreceivedMessages) {
                        MessagePacket messagePacket = MessageFactory.INSTANCE.createMessagePacket(storedMessage);
                        NullChecks.checkNotNull(messagePacket, "message");
                        try {
                            String packetJson = MessageSerializer.toJson(messagePacket);
                            ConnectionManager.INSTANCE.getWebSocketConnection().send(packetJson);
                            // Packets of type 100 are sent but their JSON is not logged. The "NOT
                            // RECEIVED send" line after the inner try is logged for each message
                            // whether or not its send succeeded.
                            if (messagePacket.type != 100) {
                                ChatSdkLog.info("send: ".concat(packetJson));
                            }
                        } catch (Exception e) {
                            // a failed send is ignored here
                        }
                        ChatSdkLog.info("NOT RECEIVED send: " + messagePacket);
                    }
                } catch (Exception e) {
                    ChatSdkLog.error("NOT RECEIVED: error: " + e.getMessage());
                }
                responseName = "PING_ACK";
                break;
            case 401:
                // The chat drops back to IDLE before the UI message; visitor and agent state are
                // left unchanged.
                ChatSession.INSTANCE.setChatState(ChatState.IDLE);
                UIManager.INSTANCE.showUnAuthorizedMessage();
                responseName = "UNAUTHORIZED";
                break;
            case 512:
                VisitorLocation location = StringUtils.checkNotNull(MessageSerializer.fromJson(responseString, VisitorLocation.class));
                LocationResponseProcessor.INSTANCE.processLocationResponse(location);
                responseName = "LOCATION";
                break;
            case 768:
                try {
                    // The frame's departments replace the session's, with an index map by id.
                    DepartmentList departmentList = (DepartmentList) MessageSerializer.fromJson(responseString, DepartmentList.class);
                    ChatSdkLog.debug("processResponse: ".concat(MessageSerializer.toJson(departmentList)));
                    ChatSession session = ChatSession.INSTANCE;
                    // The departments are stored before the index map is built. A null
                    // DepartmentList throws at this call, so the rest of this branch is skipped
                    // and the catch below logs it.
                    session.setDepartments(departmentList.getDepartments());
                    Department[] departments = departmentList.getDepartments();
                    // The map takes each department id to its array position; for example, ids [7,
                    // 3] give {7→0, 3→1}. With a repeated id the later position wins, and an empty
                    // array gives an empty map.
                    HashMap<Long, Integer> departmentIdToIndex = new HashMap<>();
                    if (departments != null && departments.length > 0) {
                        for (int i = 0; i < departments.length; i++) {
                            Department department = departments[i];
                            departmentIdToIndex.put(department.id, i);
                        }
                    }
                    session.setDepartmentIdToIndex(departmentIdToIndex);
                    JSONObject responseObject = new JSONObject(responseString);
                    // The same frame is then parsed as StartChatResponse and processed. After
                    // that, its "attr_chat_window" string is parsed as a nested JSON object into
                    // WidgetInformation. These steps run in order inside one try, so a missing or
                    // bad attribute still leaves the departments and start-chat data applied.
                    StartChatResponse startChatResponse = (StartChatResponse) StringUtils.checkNotNull(MessageSerializer.fromJson(responseObject.toString(), StartChatResponse.class));
                    StartChatProcessor.INSTANCE.processResponse(startChatResponse);
                    String chatWindowAttributes = responseObject.getString("attr_chat_window");
                    WidgetInformation widgetInformation = (WidgetInformation) StringUtils.checkNotNull(MessageSerializer.fromJson(new JSONObject(chatWindowAttributes).toString(), WidgetInformation.class));
                    WidgetInformationProcessor.INSTANCE.processResponse(widgetInformation);
                } catch (Exception e) {
                    ChatSdkLog.error("Error: " + e.getMessage());
                }
                responseName = "WIDGET";
                break;
            case 1912:
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    Gson gson = MessageSerializer.gson;
                    AckMessage ackMessage = StringUtils.checkNotNull(MessageSerializer.fromJson(responseObject.toString(), AckMessage.class));
                    ArrayList pendingMessages = MessageStore.pendingMessages;
                    // ArrayList.remove(Object) drops only the first entry equal to the acked id.
                    // Then each stored chat row whose message_id matches gets status 1.
                    pendingMessages.remove(ackMessage.messageId);
                    ContentValues received = new ContentValues();
                    received.put("status", 1);
                    context.getContentResolver().update(MessageStore.chatUri(), received, "message_id=?", new String[]{ackMessage.messageId});
                } catch (Exception e) {
                    ChatSdkLog.error("ACK_MESSAGE ex: " + e);
                }
                responseName = "ACK_MESSAGE";
                break;
            case 3048:
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    Gson gson = MessageSerializer.gson;
                    DepartmentList departmentList =
                            (DepartmentList) MessageSerializer.fromJson(responseObject.toString(), DepartmentList.class);
                    ChatSdkLog.debug("processResponse: ".concat(MessageSerializer.toJson(departmentList)));
                    ChatSession session = ChatSession.INSTANCE;
                    // Unlike type 768, this branch accepts a null DepartmentList: the session's
                    // departments become null and the index map stays empty.
                    session.setDepartments(departmentList != null ? departmentList.getDepartments() : null);
                    Department[] departments;
                    if (departmentList != null) {
                        departments = departmentList.getDepartments();
                    } else {
                        departments = null;
                    }
                    HashMap<Long, Integer> departmentIdToIndex = new HashMap<>();
                    if (departments != null && departments.length > 0) {
                        for (int i = 0; i < departments.length; i++) {
                            Department department = departments[i];
                            departmentIdToIndex.put(department.id, i);
                        }
                    }
                    session.setDepartmentIdToIndex(departmentIdToIndex);
                } catch (Exception e) {
                    // Any failure in this branch is logged at debug level under the DEPT_LIST tag,
                    // and the frame keeps that label.
                    ChatSdkLog.debug("DEPT_LIST: " + e);
                }
                responseName = "DEPT_LIST";
                break;
            case 3049:
                try {
                    JSONObject responseObject = new JSONObject(responseString);
                    Gson gson = MessageSerializer.gson;
                    StringUtils.checkNotNull(MessageSerializer.fromJson(responseObject.toString(), DepartmentStatusMessage.class));
                    NullChecks.checkNotNull(null, "departmentStatusMessage");
                } catch (Exception e) {
                    ChatSdkLog.debug("DEPT_LIST: " + e);
                    responseName = "DEPT_STATUS";
                    break;
                }
                throw null;
            case 9999:
                StringUtils.checkNotNull(MessageSerializer.fromJson(responseString, ServerMessage.class));
                throw null;
            default:
                // Unknown types get an empty label, but they still reach the closing log and state
                // printout below.
                responseName = "";
                break;
        }
        // Each frame that leaves the switch normally is logged with its label and raw text. The
        // current chat, visitor and agent states are then printed to standard output.
        ChatSdkLog.debug(responseName + " :" + responseString);
        System.out.println("\n************ Current States ****************\n");
        String chatStateText = "Chat State : " + ChatSession.INSTANCE.getChatState();
        System.out.println(chatStateText);
        String visitorStateText = "Visitor State : " + (VisitorState) com.google.android.play.core.appupdate.ChatVisitorSession.current.h;
        System.out.println(visitorStateText);
        String agentStateText = "Agent State : " + ChatAgent.INSTANCE.getAgentState();
        System.out.println(agentStateText);
        System.out.println("\n********************************************\n");
    }

    @SuppressLint("StaticFieldLeak")
    public void processResponse(Context context, String responseString) {
        // The frame is not handled during this call: a new ResponseTask receives this processor,
        // the raw string and the context, and execute() starts it.
        new ResponseTask(this, responseString, context).execute();
    }

    /**
     * Logs the text and returns it unchanged; the type 18 branch calls it on each non-null chat
     * message.
     */
    public String decodeChatMessage(String message) {
        ChatSdkLog.info("decodeChatMessage: " + message);
        return message;
    }
}
