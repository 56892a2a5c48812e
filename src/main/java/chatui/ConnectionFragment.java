/*
 * Shows one line of connection state in place of the chat. updateFragment applies its arguments at
 * creation and can be called again later. A "title_message" key overrides "fragment_message".
 */
package chatui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.R;

import peer.SupportChatConnection;

/**
 * The chat screen's state while no chat shows: the offline window's title ("title_message"), or
 * by "fragment_message" 1 connecting (which opens the connection), 2 no network, 3 the place in
 * the queue ("queue_no"), 4 the connection lost.
 */
public class ConnectionFragment extends Fragment {
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = (TextView) inflater.inflate(R.layout.revechatsdk_fragment_connection, container, false);
        // Before this runs, text is null and updateFragment does nothing.
        updateFragment(getArguments());
        return text;
    }

    public void updateFragment(Bundle bundle) {
        if (bundle == null || text == null) {
            return;
        }
        if (bundle.containsKey("title_message")) {
            text.setText(bundle.getString("title_message"));
            return;
        }
        // A missing key reads as 0, which matches no case and leaves the text unchanged.
        switch (bundle.getInt("fragment_message")) {
            case 1:
                text.setText(R.string.revechatsdk_connecting);
                // Each call with 1 reconnects again, not only the first.
                SupportChatConnection.reconnect(requireActivity());
                break;
            case 2:
                text.setText(R.string.revechatsdk_no_internet);
                break;
            case 3:
                // The queue number fills the string's placeholder, e.g. 3 gives the third-in-queue
                // text.
                text.setText(getString(R.string.revechatsdk_queue_position, bundle.getInt("queue_no")));
                break;
            case 4:
                text.setText(R.string.revechatsdk_connection_lost);
                break;
        }
    }
}
