/*
 * Shows an incoming call or screen-share request based on WebRTCHandler's call type, and sets up
 * its accept button. Accepting a voice or video call starts VoiceVideoCallService and opens
 * CallActivity at once. Accepting a screen share first asks the system for screen capture. Only a
 * granted result in onActivityResult starts MediaProjectionService and opens CallActivity; a
 * refusal hangs up.
 */
package callui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.service.MediaProjectionService;
import com.elvalio.revechatsdk.service.VoiceVideoCallService;
import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.ui.activity.CallActivity;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

/**
 * The agent's call or screen-sharing request: accept opens the call screen with its service
 * (screen sharing first asks the system for the capture), reject declines it.
 */
public class IncomingCallFragment extends call.CallFragment {
    /**
     * Request code that ties the capture prompt's result to this fragment's onActivityResult;
     * results with any other code are passed over.
     */
    private static final int SCREEN_CAPTURE = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the layout first; title, accept and hangup below are its fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        String type = WebRTCHandler.INSTANCE.getCallType();
        // Matching ignores case, and a null or unknown type falls to the voice text, so "Video"
        // gives the video title.
        title.setText("screen".equalsIgnoreCase(type) ? R.string.revechatsdk_remote_screen_shared
                : "video".equalsIgnoreCase(type) ? R.string.revechatsdk_call_receiver_frag_incoming_video_call
                : R.string.revechatsdk_call_receiver_frag_incoming_voice_call);
        accept.setVisibility(View.VISIBLE);
        accept.setOnClickListener(v -> {
            if ("screen".equalsIgnoreCase(type)) {
                MediaProjectionManager projection = (MediaProjectionManager) requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                // Nothing starts here; the service and call screen wait for the prompt's result.
                startActivityForResult(projection.createScreenCaptureIntent(), SCREEN_CAPTURE);
            } else {
                requireContext().startService(new Intent(requireContext(), VoiceVideoCallService.class).putExtra("call_type", type));
                openCallScreen(type);
            }
        });
        hangup.setText(R.string.revechatsdk_reject);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SCREEN_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The grant's result code and Intent reach the service only as extras; ContextCompat
            // uses startForegroundService on systems that require it.
            ContextCompat.startForegroundService(requireContext(), new Intent(requireContext(), MediaProjectionService.class)
                    .putExtra("call_type", "screen").putExtra("resultCode", resultCode).putExtra("data", data));
            openCallScreen("screen");
        } else {
            // A cancelled or denied capture declines the request through the inherited hangUp.
            hangUp();
        }
    }

    private void openCallScreen(String type) {
        startActivity(new Intent(requireContext(), CallActivity.class).putExtra("call_type", type));
        // Besides opening the call screen, the chat screen switches to its chatting interface.
        UIManager.INSTANCE.showChattingInterface();
    }
}
