/*
 * Turns chat-session events into work for the chat screen and system notifications. Incoming agent
 * messages are classified, stored through ChatMessageTask, and then sent down a location,
 * thumbnail, document or text path. Every other method posts a fixed `what` code to the static
 * ReveChatActivity.mainHandler, so the handler decides what the screen does with it. When that
 * handler is null, these events are dropped. The one exception is the feedback form, which is
 * shown directly.
 */
package com.elvalio.revechatsdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_common.ChatFilesFolder;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

import download.ThumbnailDownloader;

import model.AgentChatLine;

import packet.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import messaging.ChatMessageTask;
import task.LocationSendTask;

import feedback.FeedbackForm;

import session.ChatConstants;

import com.elvalio.revechatsdk.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A single-constant enum gives one shared instance. It declares no fields, so all shared state
 * lives in statics of ChatMessageTask, ChatConstants and ReveChatActivity.
 */
public enum UIManager {

    INSTANCE;

    /**
     * Throws JSONException if receivedMessage is not a JSON object with a "body" string. The body
     * may itself be JSON text, as it is for attachments and locations.
     */
    public void appendMessageFromAgentToChatArea(Context context, ChatMessage chatMessage, String receivedMessage) throws JSONException {
        Log.i("UIManager", "appendMessageFromAgentToChatArea: " + chatMessage.toString() + "\nreceivedMessage: " + receivedMessage);
        ArrayList<AgentChatLine> arrChatMessage = ChatMessageTask.messages;
        AgentChatLine notification;

        Log.i("ChatMessageTask", "createReceivingMessage: " + chatMessage.toString());

        final String sender = chatMessage.sender;
        String content = null;
        String messageId = chatMessage.getMessageId();
        String msg = new JSONObject(receivedMessage).getString("body");
        final String ts = chatMessage.timestamp;
        // A missing timestamp becomes 0. A non-numeric one throws NumberFormatException out of
        // this method before anything is stored.
        long timestamp = ts != null ? Long.parseLong(ts) : 0L;
        int received_msg_type = chatMessage.type;
        int type = 0;
        // 117: attachment (with or without thumbnail), 1919: location, anything else: text
        if (received_msg_type == 117) {
            // If the body is not a JSON object, the error is logged and type stays 0. A line of
            // type 0 matches none of the 6, 7 or 8 branches below, so it takes the text path.
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("thumb") && !jsonObject.getString("thumb").equals("null") && !jsonObject.getString("thumb").equals("")) {
                    type = 7;
                } else { //download document as thumbnail none
                    type = 8;
                }
            } catch (Exception e) {
                ChatSdkLog.error("createReceivingMessage: " + e.getMessage());
            }
        } else if (received_msg_type == 1919) {
            type = 6;
        } else {
            type = 2;
        }
        notification = new AgentChatLine(type, msg, messageId, timestamp);
        if (sender != null) {
            notification.sender = sender;
        }
        // The line is stored before any download or notification, so it is kept even when a later
        // branch returns early.
        ChatMessageTask.addMessage(context, notification);
        final int N = ChatConstants.messageCount;
        type = notification.type;
        content = notification.content;

        // The location path runs only when this permission is granted. Otherwise the message is
        // stored but triggers nothing further.
        if (type == 6) {
            int hasReadWritePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasReadWritePermission == PackageManager.PERMISSION_GRANTED) {

                String latitude = null;
                String longitude = null;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    latitude = jsonObject.getString("lat");
                    longitude = jsonObject.getString("lon");
                } catch (Exception e2) {
                    ChatSdkLog.error(Log.getStackTraceString(e2));
                    // A body without "lat" and "lon" ends the method here, so no location task
                    // starts.
                    return;
                }
                // For example, lat "23.8" parses to 23.8. A non-numeric value throws out of the
                // method, because these parses sit outside the try block.
                double lat = Double.parseDouble(latitude);
                double lon = Double.parseDouble(longitude);
                ChatSdkLog.debug("Location: latitude  " + latitude + ",  longitude " + longitude);
                try {
                    new LocationSendTask(lat, lon, context, notification).execute();
                } catch (Exception e) {
                    ChatSdkLog.error(Log.getStackTraceString(e));

                }
            }
        } else if (type == 7) { //thumbnail
            ChatSdkLog.info("downloadThumbNail: " + notification.toString());
            String thumbPath = null;
            try {
                thumbPath = new JSONObject(content).getString("thumb");
            } catch (Exception e) {
            }
            // The trailing slash lets thumbPath be appended as a plain file name under the chat
            // files folder.
            String baseDir = ChatFilesFolder.path(context) + "/";
            String destPath = baseDir + thumbPath;
            String sourceUrl = Intrinsics.stringPlus("https://file.chatservice.example/files/", thumbPath);
            ChatSdkLog.debug("sourceUrl:" + sourceUrl);
            ChatSdkLog.debug("destPath:" + destPath);
            // Thumbnail names are checked against the folder. For example, "a.jpg" resolves inside
            // the base folder and is downloaded, while "../a.jpg" canonicalizes to a path outside
            // it, so it is logged and skipped.
            if (!isInsideFolder(baseDir, destPath)) {
                ChatSdkLog.error("downloadThumbNail: invalid thumbnail name " + thumbPath);
                return;
            }
            ((Activity) context).runOnUiThread(new ThumbnailDownloader(context, sourceUrl, destPath, notification, 2));
        } else if (type == 8) { //document
            // A document raises a system notification only while the chat screen is not visible.
            // When the screen is visible, nothing is posted here.
            if (!ReveChatActivity.isActivityVisible) {
                ChatMessageTask.showNotification(context, notification.title, context.getString(R.string.revechatsdk_doc_received));
            }
        } else {
            // Text, and any type-0 fallback, becomes a system notification while the screen is
            // hidden. When the screen is visible, the line is posted with `what` 8 as the
            // message's obj.
            if (!ReveChatActivity.isActivityVisible) {
                ChatMessageTask.showNotification(context, notification.title, content);
                return;
            }

            if (ReveChatActivity.mainHandler == null) return;

            Message message = Message.obtain(ReveChatActivity.mainHandler, 8, notification);
            message.sendToTarget();
        }
    }


    /**
     * Both paths are canonicalized, which resolves ".." and symlinks. A separator is appended so
     * that base "/x/files" does not also accept "/x/files2/a". An IOException counts as outside.
     */
    private static boolean isInsideFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The visitor's ChatMessage itself travels as obj with `what` 7. No copy is stored here.
     */
    public void appendMessageFromVisitorToChatArea(ChatMessage chatMessage) {
        ChatSdkLog.info("appendMessageFromVisitorToChatArea: " + chatMessage.toString());
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 7, chatMessage);
        message.sendToTarget();
    }

    public void chatRequestAccepted() {
        // Like the methods below, this posts a bare `what` code with no payload and silently drops
        // the event when no handler is set.
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 14);
        message.sendToTarget();
    }

    public void hideAgentTypingNotification() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 11);
        message.sendToTarget();
    }

    public void refreshDepartmentInterface() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 20);
        message.sendToTarget();
    }

    public void showAgentTypingNotification() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 10);
        message.sendToTarget();
    }

    public void showBanMessage() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 26);
        message.sendToTarget();
    }

    public void showChatInitiateInterface() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 2);
        message.sendToTarget();
    }

    public void showChatTransferredMessage(String chatTransferred) {
        ChatSdkLog.info("showChatTransferredMessage: " + chatTransferred);
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 12);
        message.sendToTarget();
    }

    public void showChatRequestDeclinedInterface() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 6);
        message.sendToTarget();
    }

    public void showChattingInterface() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 3);
        message.sendToTarget();
    }

    /**
     * Unlike the other posting methods, this one falls back to FeedbackForm.show() when no handler
     * exists.
     */
    public void showFeedBackForm() {
        if (ReveChatActivity.mainHandler == null) {
            FeedbackForm.show();
        } else {
            Message message = Message.obtain(ReveChatActivity.mainHandler, 4);
            message.sendToTarget();
        }
    }

    public void showIncomingCallWindow() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 16);
        message.sendToTarget();
    }

    public void showOfflineInterface() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 9);
        message.sendToTarget();
    }

    public void showPreChatForm() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 1);
        message.sendToTarget();
    }

    public void showQueueInterface(int queue) {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 5);
        message.sendToTarget();
    }

    public void showScreenSharingWindow() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 25);
        message.sendToTarget();
    }

    public void showUnAuthorizedMessage() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 27);
        message.sendToTarget();
    }

    public void showVideoCallWindow() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 19);
        message.sendToTarget();
    }

    public void showVoiceCallWindow() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 18);
        message.sendToTarget();
    }

    public void socketClosed() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 13);
        message.sendToTarget();
    }

    public void socketOpen() {
        if (ReveChatActivity.mainHandler == null) return;
        Message message = Message.obtain(ReveChatActivity.mainHandler, 15);
        message.sendToTarget();
    }
}
