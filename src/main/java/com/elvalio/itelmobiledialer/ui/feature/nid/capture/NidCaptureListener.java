package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.lifecycle.o0_2;
import androidx.paging.u_2;

import com.google.android.gms.internal.mlkit_vision_common.zzig;
import com.google.android.gms.internal.mlkit_vision_common.zzii;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;

import common.LifecycleScopes;

import app.util.CoroutineLauncher;

import graphics.PixelConverter;

import kotlinx.coroutines.n0_2;

import app.settings.AppFlags2;

import timber.log.Timber;

import vision.BitmapImage;

/**
 * Implementation of the event listener interface for NID capture
 * 
 * <p>This class implements the NidCaptureListener2 interface to handle user interactions during NID
 * photo capture. It provides logic for:</p>
 * 
 * <ul>
 *   <li>Retake photo functionality</li>
 *   <li>Cropping the captured photo to the guide frame</li>
 *   <li>Checking the front page image with ML Kit</li>
 *   <li>Saving the NID image in the background</li>
 *   <li>Offering proceed or retake after repeated failed attempts</li>
 * </ul>
 */
public final class NidCaptureListener implements NidCaptureListener2 {
    /** Reference to the parent NID capture activity for accessing UI components */
    public final NidCaptureXActivity activity;

    /**
     * Constructor for NidCaptureListener
     * 
     * @param activity The NID capture activity reference, must not be null
     */
    public NidCaptureListener(NidCaptureXActivity activity) {
        ld.b_2.h(activity, "activity");
        this.activity = activity;
    }

    /**
     * Displays an error dialog when reading the NID image fails
     * 
     * <p>The dialog is only shown once the maximum number of attempts is reached and
     * offers a proceed and a retake option.</p>
     */
    public final void showReadErrorDialog() {
        NidCaptureXActivity captureActivity = activity;

        // Check if maximum retry attempts have been reached
        if (captureActivity.attemptCount >= captureActivity.MAX_RETRIES) {
            // With attemptCount starting at 1 and MAX_RETRIES at 3, the dialog first appears on
            // the third attempt; earlier calls do nothing.
            String title = captureActivity.getString(R.string.nid_read_error_title);
            ld.b_2.g(title, "getString(...)");

            String message = captureActivity.getString(R.string.nid_read_error_message);
            ld.b_2.g(message, "getString(...)");

            // Action for the proceed button
            String proceedText = captureActivity.getString(R.string.nid_read_error_btn_proceed);
            ld.b_2.g(proceedText, "getString(...)");

            NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$1 proceedListener = new NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$1(this, captureActivity);

            // Action for the retake button
            String retakeText = captureActivity.getString(R.string.nid_read_error_btn_retake);
            ld.b_2.g(retakeText, "getString(...)");

            NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$2 retakeListener = new NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$2(captureActivity);

            // Show dialog with both options
            captureActivity.alert(title, message, false, proceedText, proceedListener,
                    retakeText, retakeListener);
        }

    }

    /**
     * Handles retake photo button click
     * 
     * <p>Resets the screen state to allow the user to capture a new photo:</p>
     * <ul>
     *   <li>Restores the camera state of the screen</li>
     *   <li>Resets the hint text and the title</li>
     *   <li>Increments attempt counter for retry tracking</li>
     *   <li>Clears saved NID data if retaking front page</li>
     * </ul>
     */
    public final void onRetakePhotoClick() {
        Timber.Forest.d("onReTakePhotoClick");
        NidCaptureXActivity captureActivity = activity;
        NidCaptureXViewModel model = captureActivity.getViewModel();
        Boolean b = Boolean.valueOf(true);
        ((o0_2) model.previewVisible.getValue()).i(b);
        ((o0_2) model.takePhotoButtonVisible.getValue()).i(b);
        ((o0_2) model.guideVisible.getValue()).i(b);
        ((o0_2) model.retakeButtonVisible.getValue()).i(Boolean.valueOf(false));
        ((o0_2) model.capturedImageVisible.getValue()).i(Boolean.valueOf(false));
        // Hides the result and brings back the camera state that onTakePhotoClick replaced.
        model.getResultVisible().i(Boolean.valueOf(false));
        model.getHintText().i(captureActivity.getString(R.string.nid_capture_3));
        captureActivity.setTitleText(captureActivity.captureTitle);
        // Allows capture again; onTakePhotoClick clears this flag.
        captureActivity.readyToTakePhoto = true;
        // This is the counter that showReadErrorDialog compares with MAX_RETRIES.
        captureActivity.attemptCount++;
        // On a back page retake the stored birth date and NID digits stay as they are.
        if (captureActivity.frontPage) {
            String nidInfoStr = "";
            // Clear saved NID data when retaking front page
            PreferenceDataManager.setUserDOBStr(nidInfoStr);
            PreferenceDataManager.setNIDDigits(nidInfoStr);
        }
    }

    /**
     * Handles take photo button click
     * 
     * <p>Manages the NID photo capture workflow:</p>
     * <ul>
     *   <li>Checks for Google Play services availability</li>
     *   <li>Updates the screen state for the captured photo</li>
     *   <li>Calculates image cropping coordinates based on guide frame</li>
     *   <li>Extracts NID region from captured image</li>
     *   <li>For the front page, checks the image with ML Kit unless the check is switched off;
     *       otherwise allows proceeding at once</li>
     * </ul>
     */
    public final void onTakePhotoClick() {
        Timber.Forest.d("onTakePhotoClick");
        NidCaptureXActivity captureActivity = activity;
        // Verify Google Play services availability
        if (!Util.isGooglePlayServicesAvailable(captureActivity)) {
            captureActivity.alert(R.string.no_google_services);
            return;
        }

        // Cleared before the screen switches to the captured image; onRetakePhotoClick sets it
        // back.
        captureActivity.readyToTakePhoto = false;
        Boolean b = Boolean.valueOf(true);
        ((o0_2) captureActivity.getViewModel().capturedImageVisible.getValue()).i(b);
        ((o0_2) captureActivity.getViewModel().previewVisible.getValue()).i(Boolean.valueOf(false));
        ((o0_2) captureActivity.getViewModel().takePhotoButtonVisible.getValue()).i(Boolean.valueOf(false));
        ((o0_2) captureActivity.getViewModel().guideVisible.getValue()).i(Boolean.valueOf(false));
        ((o0_2) captureActivity.getViewModel().retakeButtonVisible.getValue()).i(b);
        captureActivity.setTitleText(captureActivity.getString(R.string.take_nid_photo));
        captureActivity.getViewModel().getHintText().i(captureActivity.getString(R.string.nid_capture_2));
        // Proceed starts disabled; in this method only the path without an image check turns it
        // back on.
        captureActivity.getViewModel().getProceedEnabled().i(Boolean.valueOf(false));

        Bitmap source = captureActivity.sourceBitmap;
        // Without a source bitmap the method ends here, showing the captured state with proceed
        // still disabled.
        if (source != null) {
            // Scale factors from preview view coordinates to source bitmap pixels
            float scaleX = (float)source.getWidth() / (float)captureActivity.getBinding().previewView.getWidth();
            ld.b_2.e(captureActivity.sourceBitmap);
            float scaleY = (float)captureActivity.sourceBitmap.getHeight() / (float)captureActivity.getBinding().previewView.getHeight();
            int l = captureActivity.getBinding().cropFrame.getLeft();
            int t = captureActivity.getBinding().cropFrame.getTop();
            int w = captureActivity.getBinding().cropFrame.getWidth();
            int h = captureActivity.getBinding().cropFrame.getHeight();
            // Maps the guide frame into bitmap pixels. For example, a 1200 px wide bitmap under a
            // 600 px wide preview gives a scaleX of 2.0, so a frame at left 50 with width 400
            // becomes clx 100 and cwd 800.
            int clx = PixelConverter.roundToInt(l * scaleX);
            int cty = PixelConverter.roundToInt(t * scaleY);
            int cwd = PixelConverter.roundToInt(w * scaleX);
            int chg = PixelConverter.roundToInt(h * scaleY);
            
            // Validate crop coordinates are within bitmap bounds
            ld.b_2.e(captureActivity.sourceBitmap);
            if (clx + cwd > captureActivity.sourceBitmap.getWidth() ||
                    cty + chg > captureActivity.sourceBitmap.getHeight()) {
                // An out-of-range crop leaves capturedBitmap null and returns before the image
                // view changes or proceed is enabled.
                captureActivity.capturedBitmap = null;
                return;
            }
            Bitmap sourceToCrop = captureActivity.sourceBitmap;
            ld.b_2.e(sourceToCrop);
            // The cropped region becomes the image that is both shown and checked.
            captureActivity.capturedBitmap = Bitmap.createBitmap(sourceToCrop, clx, cty, cwd, chg);
            BitmapImage bitmapImage;
            captureActivity.getBinding().capturedImage.setImageBitmap(captureActivity.capturedBitmap);
            // The check runs only for the front page and only when AppFlags2.skipImageCheck is
            // off. The back page, or a skipped check, enables proceed at once.
            if (captureActivity.frontPage && !AppFlags2.skipImageCheck) {
                Bitmap captured = captureActivity.capturedBitmap;
                bitmapImage = null;
                try {
                    if (captured != null) {
                        long startTime = SystemClock.elapsedRealtime();
                        bitmapImage = new BitmapImage(captured);
                        zzii.zza(zzig.zzb("vision-common"), -1, 1, startTime, captured.getHeight(), captured.getWidth(), captured.getAllocationByteCount(), 0);
                    }

                    MobileVisionBase visionBase = com.bumptech.glide.e_2.j();
                    // If captured was null, no check task starts, so proceed stays disabled.
                    if (bitmapImage != null) {
                        Task task = visionBase.a(bitmapImage);
                        NidCaptureXListenerImpl$checkImageIsOk$1$2$1 onSuccess = new NidCaptureXListenerImpl$checkImageIsOk$1$2$1(captureActivity, this);
                        task.addOnSuccessListener(new u_2(8, onSuccess));
                    }

                } catch (Exception e) {
                    // Exceptions from building or submitting the check are caught here and never
                    // leave the click handler; the follow-up work is posted to the UI thread.
                    captureActivity.runOnUiThread(new ImTaskRunnable(29, captureActivity, this));
                    e.printStackTrace();
                }
            } else {
                captureActivity.getViewModel().getProceedEnabled().i(Boolean.valueOf(true));
            }
        }
    }

    /**
     * Saves the captured NID image to file in a background coroutine
     * launched on the activity's lifecycle scope.
     * 
     * @param bitmap The captured and processed NID image bitmap
     */
    public final void saveNidImage(Bitmap bitmap) {
        NidCaptureXActivity captureActivity = this.activity;
        CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(captureActivity), n0_2.b, null, new NidCaptureXListenerImpl$saveNIDImageToFile$2$1(captureActivity, bitmap, null), 2);
    }
}
