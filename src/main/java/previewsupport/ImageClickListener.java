package previewsupport;

import android.view.View;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity;

/**
 * A tap on the previewed image shows or hides the open-with button, leaving the image alone on
 * screen.
 */
public final class ImageClickListener implements View.OnClickListener {

    private final ImagePreviewActivity activity;

    public ImageClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View openWithButton = activity.findViewById(R.id.open_with_button);
        if (openWithButton != null) {
            openWithButton.setVisibility(openWithButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
