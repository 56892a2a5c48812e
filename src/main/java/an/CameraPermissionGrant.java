/*
 * Runs when the camera may be used. Only kind 10 is known, and any other kind throws. For kind 10
 * it prepares the NIDImageTakerActivity's preview view and camera, then points the preview at that
 * camera.
 */
package an;

import android.hardware.Camera;
import android.view.View;

import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.NIDImageTakerActivity;
import com.solnetro.base.apputil.utils.image.CameraPreview;

import fp.PictureSaverCallback;

/** What a granted camera permission does; kind 10: NIDImageTakerActivity's camera opens with its preview. */
public final class CameraPermissionGrant {
    private final Object target;
    private final int kind;

    public CameraPermissionGrant(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onGranted() {
        if (kind != 10) {
            throw new IllegalStateException("CameraPermissionGrant: unknown kind " + kind);
        }
        NIDImageTakerActivity activity = (NIDImageTakerActivity) target;
        // The preview and the camera are each created only when null. A second grant reuses them
        // instead of adding another preview view or opening the camera again.
        if (activity.cameraPreview == null) {
            activity.cameraPreview = new CameraPreview(activity);
            activity.binding.cameraLayout.addView(activity.cameraPreview);
        }
        activity.binding.cameraLayout.setVisibility(View.VISIBLE);
        if (activity.camera == null) {
            activity.camera = Camera.open();
            // The picture callback is created together with the camera, and the display is turned
            // 90 degrees.
            activity.pictureCallback = new PictureSaverCallback(activity);
            activity.camera.setDisplayOrientation(90);
        }
        activity.cameraPreview.refreshCamera(activity.camera);
    }
}
