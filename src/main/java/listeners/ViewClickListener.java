package listeners;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.solnetro.base.apputil.camera.CaptionMedia;
import com.solnetro.base.apputil.camera.SelectedMediaDataHolder;

/**
 * The buttons of the caption screen (CaptionSetterActivity), the case picking the button: 0 the
 * picture shown opens it full screen, 1 sends each picked file with its caption into the chat
 * session's chat, 2 is the send-in-future button (shown only with FeatureFlags.sendInFutureEnabled,
 * which no configuration sets), 3 goes back to the gallery to pick more.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final CaptionSetterActivity activity;
    private final int mode;

    public ViewClickListener(CaptionSetterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                if (!CaptionSetterActivity.selectedCaptionMedia.isEmpty()) {
                    activity.startActivity(new Intent(activity, ImagePreviewActivity.class).putExtra("FILE_PATH",
                            CaptionSetterActivity.selectedCaptionMedia.get(activity.currentIndex).filePath));
                }
                return;
            case 1:
                for (CaptionMedia media : CaptionSetterActivity.selectedCaptionMedia) {
                    ChatSessionHolder.getInstance().sendFile(media.filePath, media.caption);
                }
                CaptionSetterActivity.selectedCaptionMedia.clear();
                SelectedMediaDataHolder.clear();
                activity.finish();
                return;
            case 3:
                activity.startActivity(new Intent(activity,
                        com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity.class));
                activity.finish();
                return;
            default:
        }
    }
}
