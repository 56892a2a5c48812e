/*
 * A dialog button listener whose action is fixed at construction. Only action 21 does anything: it
 * hangs up the WebRTC call first and then brings back the chat interface. Any other action does
 * nothing, and the dialog and which arguments are not read.
 */
package actions;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

/** Yes on "end the video call?" (21): hangs up and shows the chat again. */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Fragment fragment;
    private final int action;

    public PositiveClickListener(Fragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 21) {
            WebRTCHandler.INSTANCE.hangupCall();
            UIManager.INSTANCE.showChattingInterface();
        }
    }
}
