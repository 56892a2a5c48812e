/*
 * Extends MediaController so that each show and hide also sets the activity's openWithButton and
 * backButton to the same visibility. This keeps the overlay buttons in step with the playback
 * controls.
 */
package previewsupport;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

import com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity;

/**
 * The player's media controller; the open-with and back buttons show and hide together with it.
 */
public final class VideoMediaController extends MediaController {

    private final VideoPlayerActivity activity;

    public VideoMediaController(Context context, VideoPlayerActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        // The buttons follow super.show, and the no-argument show also arrives here, so the
        // buttons appear whenever the controller does.
        setButtonsVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
        // GONE rather than INVISIBLE frees the buttons' space while they are hidden.
        setButtonsVisibility(View.GONE);
    }

    private void setButtonsVisibility(int visibility) {
        // Each button is null-checked on its own, so a missing one does not stop the other from
        // updating.
        if (activity.openWithButton != null) {
            activity.openWithButton.setVisibility(visibility);
        }
        if (activity.backButton != null) {
            activity.backButton.setVisibility(visibility);
        }
    }
}
