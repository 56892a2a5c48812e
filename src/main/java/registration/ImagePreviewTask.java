package registration;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Shows a document picture of the registration form on the view that was tapped for it. Mode 0
 * and 1: the front picture (camera, gallery); 2: the reverse picture.
 */
public final class ImagePreviewTask implements Runnable {
    private final RegistrationController controller;
    private final ImageView shown;
    private final ImageView other;
    private final int mode;

    public ImagePreviewTask(RegistrationController controller, ImageView shown, ImageView other, int mode) {
        this.controller = controller;
        this.shown = shown;
        this.other = other;
        this.mode = mode;
    }

    @Override
    public void run() {
        show(shown, mode == 2 ? controller.reverseImageUri : controller.frontImageUri);
        other.setImageDrawable(null);
    }

    /** Shows the picture at uri, read through the content resolver. */
    public static void show(ImageView view, Uri uri) {
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "registration: picture not readable");
        }
    }
}
