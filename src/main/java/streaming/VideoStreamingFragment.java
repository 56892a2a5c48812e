package streaming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;

/**
 * Stand-in: AlaapDashboardActivity's video streaming page. The streaming runs on WebRTC, whose
 * native library does not load on this host (see webrtc.WebRTCManager), so the page is its layout
 * (fragment_video_streaming) alone, an empty frame.
 */
public class VideoStreamingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_streaming, container, false);
    }
}
