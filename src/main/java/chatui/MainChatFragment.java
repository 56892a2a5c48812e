/*
 * Builds the chat screen over the support chat's web socket. Typed text and chosen files become
 * message packets sent as JSON frames through ConnectionManager's socket. A packet the socket
 * refuses is remembered in MessageStore.pendingMessages, and every packet is appended to the chat
 * area through UIManager. While the fragment is started, ChatMessageTask.listener reruns refresh
 * on the UI thread, rebuilding the whole list and the agent's typing line from
 * ChatMessageTask.messages.
 */
package chatui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.local.file.FileChooser;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import entities.ChatMessage;
import messaging.ChatMessageTask;
import okhttp3.WebSocket;
import serialization.MessageSerializer;
import storage.MessageStore;

/**
 * The chat: the messages, the agent's typing, and the input bar (text, file, end). Once the chat
 * is over the input bar gives way to chatEndedLayout.
 */
public class MainChatFragment extends Fragment {
    public static final int REFRESH_CODE = 1;
    /** Chat message types that the visitor sends: text and file. */
    public static final int TYPE_TEXT = 18;
    public static final int TYPE_FILE = 117;

    public View chatInputLayout;
    public View chatEndedLayout;
    public EditText messageInput;
    private TextView typingText;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.revechatsdk_fragment_chat, container, false);
        ListView list = view.findViewById(R.id.messageList);
        // Starts empty; refresh replaces its whole contents each time.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        typingText = view.findViewById(R.id.typingText);
        chatInputLayout = view.findViewById(R.id.chatInputLayout);
        chatEndedLayout = view.findViewById(R.id.chatEndedLayout);
        messageInput = view.findViewById(R.id.messageInput);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the agent sees the visitor start and stop typing
                boolean typing = s.length() > 0;
                // Sends a frame only when typing starts or stops: typing "abc" sends one "true",
                // and clearing the field sends one "false".
                if (typing != visitorTyping) {
                    visitorTyping = typing;
                    sendFrame(MessageSerializer.toJson(MessageFactory.INSTANCE.createTypingMessage(String.valueOf(typing))));
                }
            }
        });
        view.findViewById(R.id.sendButton).setOnClickListener(v -> {
            // Trimmed text is sent, so a blank or spaces-only entry sends nothing and stays in the
            // field.
            String text = messageInput.getText().toString().trim();
            if (!text.isEmpty()) {
                send(MessageFactory.INSTANCE.createMessagePacket(text, TYPE_TEXT), null);
                // The field clears even when the frame was refused, because the packet is kept as
                // pending.
                messageInput.setText("");
            }
        });
        view.findViewById(R.id.attachButton).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), FileChooser.class), FileChooser.defaultRequest));
        view.findViewById(R.id.endButton).setOnClickListener(v -> {
            // the visitor leaves: closing the socket ends the chat (message 13)
            ((ReveChatActivity) requireActivity()).chatClosedManually = true;
            peer.SupportChatConnection.disconnect();
        });
        return view;
    }

    /**
     * The last typing state sent, compared on each edit so repeats send nothing.
     */
    private boolean visitorTyping;

    @Override
    public void onStart() {
        super.onStart();
        // The listener may fire off the UI thread, so refresh is posted; a detached fragment skips
        // it.
        ChatMessageTask.listener = () -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::refresh);
            }
        };
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing it in onStop means refresh runs only while the screen is started.
        ChatMessageTask.listener = null;
    }

    /** Shows the chat area's lines; the agent's last typing notice shows or hides typingText. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        ArrayList<String> lines = new ArrayList<>();
        boolean agentTyping = false;
        // The list's lock is held while reading, so a writer that also locks it cannot change it
        // mid-loop.
        synchronized (ChatMessageTask.messages) {
            for (Object item : ChatMessageTask.messages) {
                ChatMessage message = (ChatMessage) item;
                // Later typing notices override earlier ones: for types 9, 1, 10 in order the line
                // ends hidden.
                if (message.type == 9 || message.type == 10) {
                    agentTyping = message.type == 9;
                } else if (message.type == 1) {
                    lines.add(getString(R.string.revechatsdk_you) + ": " + message.displayText());
                } else if (message.type == 4) {
                    lines.add(message.displayText());
                } else {
                    // Other types are shown as another sender, named "agent" when no sender is
                    // set.
                    String sender = message.sender != null ? message.sender : getString(R.string.revechatsdk_agent);
                    lines.add(sender + ": " + message.displayText());
                }
            }
        }
        adapter.clear();
        adapter.addAll(lines);
        typingText.setVisibility(agentTyping ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early unless the result is from the file chooser and carries extras.
        if (requestCode != FileChooser.defaultRequest || data == null || data.getExtras() == null) {
            return;
        }
        // GetPath may be a content Uri or a file path; anything else becomes a path through
        // String.valueOf.
        Object path = data.getExtras().get("GetPath");
        try {
            String name;
            InputStream in;
            if (path instanceof Uri) {
                Uri uri = (Uri) path;
                name = uri.getLastPathSegment();
                in = requireContext().getContentResolver().openInputStream(uri);
            } else {
                File file = new File(String.valueOf(path));
                name = file.getName();
                in = new FileInputStream(file);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // try-with-resources closes the stream even when reading fails.
            try (InputStream input = in) {
                byte[] buffer = new byte[8192];
                // The loop stops at end of stream (-1) and also on a read of 0 bytes.
                for (int n; (n = input.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            JSONObject file = new JSONObject();
            file.put("name", name);
            file.put("size", bytes.size());
            // The whole file is read into memory and Base64 encoded without line breaks, so it
            // sits as one JSON string value.
            file.put("data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            // The file's name is the text shown in the chat area, while the packet carries the
            // JSON.
            send(MessageFactory.INSTANCE.createMessagePacket(file.toString(), TYPE_FILE), name);
        } catch (Exception e) {
            // Failures to open, read or build the JSON are only logged; nothing is sent.
            ChatSdkLog.error("send file: " + e);
        }
    }

    private void send(packet.ChatMessage packet, String shownText) {
        // Text messages pass null here, so only file packets carry a shown text.
        packet.text = shownText;
        if (!sendFrame(MessageSerializer.toJson(packet))) {
            // A refused frame keeps its message id for resending; the message is still shown
            // below.
            MessageStore.pendingMessages.add(packet.getMessageId());
        }
        UIManager.INSTANCE.appendMessageFromVisitorToChatArea(packet);
    }

    private static boolean sendFrame(String json) {
        WebSocket socket = ConnectionManager.INSTANCE.getWebSocketConnection();
        // False when there is no socket or OkHttp refuses to queue the frame.
        return socket != null && socket.send(json);
    }
}
