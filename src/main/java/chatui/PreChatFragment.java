/*
 * Asks for a chat session from the visitor's name. The name is kept as ChatVisitorSession's token
 * and used to prefill the field next time. Each tap with a name makes a fresh session id and sends
 * the session request over the web socket.
 */
package chatui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.google.android.play.core.appupdate.ChatVisitorSession;

import java.util.UUID;

import okhttp3.WebSocket;
import serialization.MessageSerializer;

/** The pre-chat form: the visitor gives a name and asks for a chat. */
public class PreChatFragment extends Fragment {
    /** The session id of the last chat request. */
    public static String sessionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.revechatsdk_fragment_prechat, container, false);
        EditText name = view.findViewById(R.id.visitorName);
        Button start = view.findViewById(R.id.startChat);
        // A name given earlier in this session fills the field again.
        if (ChatVisitorSession.current.token != null) {
            name.setText((String) ChatVisitorSession.current.token);
        }
        start.setOnClickListener(v -> {
            String visitorName = name.getText().toString().trim();
            // The name is trimmed, so spaces alone count as empty and show the error instead.
            if (visitorName.isEmpty()) {
                name.setError(getString(R.string.revechatsdk_prechat_name));
                return;
            }
            ChatVisitorSession.current.token = visitorName;
            // Every accepted tap replaces sessionId, even when the send then fails.
            sessionId = UUID.randomUUID().toString();
            WebSocket socket = ConnectionManager.INSTANCE.getWebSocketConnection();
            if (socket != null && socket.send(MessageSerializer.toJson(MessageFactory.INSTANCE.createChatSessionRequestPacket(sessionId)))) {
                // The button is disabled only when the frame is queued, so a failed send can be
                // retried with a new session id.
                start.setEnabled(false);
            }
        });
        return view;
    }
}
