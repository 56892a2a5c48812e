/*
 * Shows the agent's name and the current call status, and handles hang-up. Only inside
 * CallActivity does it build local audio and the peer connection on the shared WebRTCHandler.
 * onResume registers the fragment as the handler's current one, and setStatus and showMessage then
 * carry updates to the screen.
 */
package call;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.service.MediaProjectionService;
import com.elvalio.revechatsdk.service.VoiceVideoCallService;
import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.ui.activity.CallActivity;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;

/**
 * A call's screen: who, its status (which WebRTCHandler updates while it is the current fragment)
 * and hang-up. In the call screen (CallActivity) it sets up the local media and the peer
 * connection.
 */
public class CallFragment extends Fragment {
    protected TextView title;
    protected TextView status;
    protected Button accept;
    protected Button hangup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.revechatsdk_fragment_call, container, false);
        title = view.findViewById(R.id.callTitle);
        status = view.findViewById(R.id.callStatus);
        accept = view.findViewById(R.id.acceptButton);
        hangup = view.findViewById(R.id.hangupButton);
        title.setText(ChatAgent.INSTANCE.getAgentName());
        status.setText(WebRTCHandler.INSTANCE.getCallStatus());
        hangup.setOnClickListener(v -> hangUp());
        if (requireActivity() instanceof CallActivity) {
            startMedia();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WebRTCHandler.INSTANCE.setCurrentFragment(this);
    }

    /**
     * status is null until onCreateView has run, so a status set earlier is dropped.
     */
    public void setStatus(String text) {
        if (status != null) {
            status.setText(text);
        }
    }

    /**
     * The toast is posted to the UI thread, so callers on other threads may use this. With no
     * attached activity the message is dropped.
     */
    public void showMessage(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * The call ends on the handler first, then both services are stopped. Inside CallActivity the
     * activity closes; elsewhere the chat interface is shown instead.
     */
    protected void hangUp() {
        WebRTCHandler.INSTANCE.hangupCall();
        requireContext().getApplicationContext().stopService(new Intent(requireContext(), VoiceVideoCallService.class));
        requireContext().getApplicationContext().stopService(new Intent(requireContext(), MediaProjectionService.class));
        if (requireActivity() instanceof CallActivity) {
            requireActivity().finish();
        } else {
            UIManager.INSTANCE.showChattingInterface();
        }
    }

    /** Local audio and the peer connection, which sends the offer or answer through WebRTCHandler. */
    protected void startMedia() {
        WebRTCHandler handler = WebRTCHandler.INSTANCE;
        try {
            // The factory is built once and kept on the handler, so initialize runs only before
            // that first build.
            if (handler.peerConnectionFactory == null) {
                PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                        .builder(requireContext().getApplicationContext()).createInitializationOptions());
                handler.peerConnectionFactory = PeerConnectionFactory.builder().createPeerConnectionFactory();
            }
            // Each run makes a new audio source, track and stream, replacing those the handler
            // held.
            handler.localAudioSource = handler.peerConnectionFactory.createAudioSource(new MediaConstraints());
            handler.localAudioTrack = handler.peerConnectionFactory.createAudioTrack("revechat_audio", handler.localAudioSource);
            handler.localMediaStream = handler.peerConnectionFactory.createLocalMediaStream("revechat");
            handler.localMediaStream.addTrack(handler.localAudioTrack);
            handler.createPeerConnection();
        } catch (Throwable e) {
            // WebRTC's native library is not on this device
            ChatSdkLog.error("call media: " + e);
            // Catching Throwable also covers errors such as UnsatisfiedLinkError, which an
            // Exception catch would miss.
            setStatus(getString(R.string.revechatsdk_media_unavailable));
        }
    }
}
