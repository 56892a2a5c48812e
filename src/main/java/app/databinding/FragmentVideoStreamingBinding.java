package app.databinding;

import android.view.View;

/** Binding of the layout fragment_video_streaming; its screen looks its views up itself. */
public class FragmentVideoStreamingBinding extends LayoutOnlyBinding {

    public FragmentVideoStreamingBinding(View root) {
        super(root);
    }
}
