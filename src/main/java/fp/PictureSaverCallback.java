/*
 * Handles a camera shot for NIDImageTakerActivity. The captured bytes are decoded into a bitmap;
 * on success it is kept on the activity and the camera layout gives way to the result layout with
 * the process and retake buttons, while on failure a message shows and the preview restarts.
 */
package fp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;

import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.NIDImageTakerActivity;
import com.nurutalk.app.R;

/** The picture that NIDImageTakerActivity's camera took: it is shown, to be read or taken again. */
public final class PictureSaverCallback implements Camera.PictureCallback {
    private final NIDImageTakerActivity activity;

    public PictureSaverCallback(NIDImageTakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Null data and bytes that fail to decode both give a null picture and take the failure
        // path.
        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        activity.binding.statusText.setVisibility(picture == null ? View.VISIBLE : View.GONE);
        if (picture == null) {
            activity.binding.statusText.setText(R.string.nid_no_picture);
            // Refreshing the preview lets the user shoot again without leaving the screen.
            activity.cameraPreview.refreshCamera(camera);
            return;
        }
        activity.capturedImage = picture;
        activity.binding.resultImage.setImageBitmap(picture);
        activity.binding.cameraLayout.setVisibility(View.GONE);
        activity.binding.resultLayout.setVisibility(View.VISIBLE);
        activity.binding.processImageButton.setVisibility(View.VISIBLE);
        activity.binding.retakeImageButton.setVisibility(View.VISIBLE);
    }
}
