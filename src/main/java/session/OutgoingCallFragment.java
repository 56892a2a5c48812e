package session;

import android.os.Bundle;

import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

/** A call that the visitor places: this side makes the offer (originator 0). */
public class OutgoingCallFragment extends call.CallFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WebRTCHandler.INSTANCE.setCallOriginator(0);
        WebRTCHandler.INSTANCE.setCallType(requireActivity().getIntent().getStringExtra("call_type"));
        super.onCreate(savedInstanceState);
    }
}
