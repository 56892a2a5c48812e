package androidx.camera.camera2.internal;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureActivity;

import app.dialer.events.TaskDispatcher;

import permission.PermissionListener;

/**
 * The app's camera permission answers under this name (an R8 lambda group), chosen by case number:
 * 2 the NID capture screen, 3 the selfie screen. Granted: the screen asks for the camera provider
 * and, once it is there, binds its camera (TaskDispatcher tasks 26 and 27, on the main thread).
 * Refused: the screen closes, since nothing on it works without the camera.
 */
public final class i1_2 implements PermissionListener {
    public final Object owner;
    public final int caseNo;

    public i1_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onPermissionGranted() {
        switch (caseNo) {
            case 2: {
                NidCaptureXActivity activity = (NidCaptureXActivity) owner;
                activity.cameraHelper = ProcessCameraProvider.getInstance(activity);
                activity.cameraHelper.addListener(new TaskDispatcher(activity, 26), ContextCompat.getMainExecutor(activity));
                return;
            }
            case 3: {
                SelfieCaptureActivity activity = (SelfieCaptureActivity) owner;
                activity.cameraHelper = ProcessCameraProvider.getInstance(activity);
                activity.cameraHelper.addListener(new TaskDispatcher(activity, 27), ContextCompat.getMainExecutor(activity));
                return;
            }
            default:
        }
    }

    @Override
    public void onPermissionRejected() {
        switch (caseNo) {
            case 2:
            case 3:
                ((android.app.Activity) owner).finish();
                return;
            default:
        }
    }
}
