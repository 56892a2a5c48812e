package handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

import java.util.Vector;

import call.VideoCallFragment;
import call.VoiceCallFragment;
import callui.IncomingCallFragment;
import chatui.ConnectionFragment;
import chatui.MainChatFragment;
import chatui.PreChatFragment;
import screens.ClosedChatFragment;
import screenshare.ScreenShareFragment;

/**
 * Puts the chat screen's fragment in place for each message's "fragment_type": 1 the chat, 2 the
 * offline window, 3 the connection state, 4 an incoming call, 5 a voice call, 6 a video call, 7
 * the closed chat with its feedback, 8 the pre-chat form (9 its department choice), 10 screen
 * sharing. The Bundle is the fragment's arguments. While the screen is paused the messages wait in
 * pendingMessages, which onResume sends again.
 */
public class ChatFragmentHandler extends Handler {
    public ReveChatActivity activity;
    public boolean paused;
    public final Vector pendingMessages = new Vector();

    public ChatFragmentHandler(ReveChatActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity == null) {
            return;
        }
        if (paused) {
            Message copy = new Message();
            copy.setData(msg.getData());
            pendingMessages.add(copy);
            return;
        }
        Bundle data = msg.getData();
        Fragment current = activity.currentFragment();
        Fragment next;
        switch (data.getInt("fragment_type")) {
            case 1:
                if (current instanceof MainChatFragment) {
                    ((MainChatFragment) current).refresh();
                    return;
                }
                next = new MainChatFragment();
                break;
            case 2:
            case 3:
                next = new ConnectionFragment();
                break;
            case 4:
                next = new IncomingCallFragment();
                break;
            case 5:
                next = new VoiceCallFragment();
                break;
            case 6:
                next = new VideoCallFragment();
                break;
            case 7:
                next = new ClosedChatFragment();
                break;
            case 8:
            case 9:
                next = new PreChatFragment();
                break;
            case 10:
                next = new ScreenShareFragment();
                break;
            default:
                return;
        }
        next.setArguments(data);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, next).commitAllowingStateLoss();
    }
}
