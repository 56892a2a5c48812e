/*
 * Shows the closed chat and sends the visitor's feedback over the chat's WebSocket. A tap on send
 * builds a feedback message for the current session (PreChatFragment.sessionId) from the typed
 * text and an empty list. The message is serialized to JSON and sent on the connection that
 * ConnectionManager holds.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.message.factory.MessageFactory;

import java.util.ArrayList;

import chatui.PreChatFragment;
import okhttp3.WebSocket;
import serialization.MessageSerializer;

/** The closed chat: the visitor may leave feedback on it (type 102). */
public class ClosedChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.revechatsdk_fragment_closed_chat, container, false);
        EditText feedback = view.findViewById(R.id.feedbackInput);
        Button send = view.findViewById(R.id.sendFeedback);
        TextView closed = view.findViewById(R.id.closedText);
        send.setOnClickListener(v -> {
            WebSocket socket = ConnectionManager.INSTANCE.getWebSocketConnection();
            String json = MessageSerializer.toJson(MessageFactory.INSTANCE.createFeedbackSubmitRequestMessage(
                    PreChatFragment.sessionId, feedback.getText().toString(), new ArrayList<>()));
            // The socket is null when no connection is held, and send returns false when the
            // message is not queued. The button and input are disabled and the thanks text shown
            // only after a queued send, so a failed send can be tried again.
            if (socket != null && socket.send(json)) {
                send.setEnabled(false);
                feedback.setEnabled(false);
                closed.setText(R.string.revechatsdk_feedback_thanks);
            }
        });
        return view;
    }
}
