package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.paging.u_2;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;

import app.util.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import kotlinx.coroutines.Dispatchers;

import app.settings.AppFlags2;

import timber.log.Timber;
import com.google.mlkit.vision.text.Text;
import com.solnetro.base.data.helper.NIDDataExtract;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Intent;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implementation of the event listener interface for NID capture
 * 
 * <p>This class implements the NidCaptureActions interface to handle user interactions during NID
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
public final class NidCaptureListener implements NidCaptureActions {
    /** Reference to the parent NID capture activity for accessing UI components */
    public final NidCaptureXActivity activity;

    /**
     * Constructor for NidCaptureListener
     * 
     * @param activity The NID capture activity reference, must not be null
     */
    public NidCaptureListener(NidCaptureXActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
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
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");

            String message = captureActivity.getString(R.string.nid_read_error_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            // Action for the proceed button
            String proceedText = captureActivity.getString(R.string.nid_read_error_btn_proceed);
            Intrinsics.checkNotNullExpressionValue(proceedText, "getString(...)");

            ProceedAfterFailedRead proceedListener = new ProceedAfterFailedRead(this, captureActivity);

            // Action for the retake button
            String retakeText = captureActivity.getString(R.string.nid_read_error_btn_retake);
            Intrinsics.checkNotNullExpressionValue(retakeText, "getString(...)");

            RetakeAfterFailedRead retakeListener = new RetakeAfterFailedRead(captureActivity);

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
        model.previewVisible.getValue().setValue(b);
        model.takePhotoButtonVisible.getValue().setValue(b);
        model.guideVisible.getValue().setValue(b);
        model.retakeButtonVisible.getValue().setValue(Boolean.valueOf(false));
        model.capturedImageVisible.getValue().setValue(Boolean.valueOf(false));
        // Hides the result and brings back the camera state that onTakePhotoClick replaced.
        model.getResultVisible().setValue(Boolean.valueOf(false));
        model.getHintText().setValue(captureActivity.getString(R.string.nid_capture_3));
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
        captureActivity.getViewModel().capturedImageVisible.getValue().setValue(b);
        captureActivity.getViewModel().previewVisible.getValue().setValue(Boolean.valueOf(false));
        captureActivity.getViewModel().takePhotoButtonVisible.getValue().setValue(Boolean.valueOf(false));
        captureActivity.getViewModel().guideVisible.getValue().setValue(Boolean.valueOf(false));
        captureActivity.getViewModel().retakeButtonVisible.getValue().setValue(b);
        captureActivity.setTitleText(captureActivity.getString(R.string.take_nid_photo));
        captureActivity.getViewModel().getHintText().setValue(captureActivity.getString(R.string.nid_capture_2));
        // Proceed starts disabled; in this method only the path without an image check turns it
        // back on.
        captureActivity.getViewModel().getProceedEnabled().setValue(Boolean.valueOf(false));

        Bitmap source = captureActivity.sourceBitmap;
        // Without a source bitmap the method ends here, showing the captured state with proceed
        // still disabled.
        if (source != null) {
            // Scale factors from preview view coordinates to source bitmap pixels
            float scaleX = (float)source.getWidth() / (float)captureActivity.getBinding().previewView.getWidth();
            Intrinsics.checkNotNull(captureActivity.sourceBitmap);
            float scaleY = (float)captureActivity.sourceBitmap.getHeight() / (float)captureActivity.getBinding().previewView.getHeight();
            int l = captureActivity.getBinding().cropFrame.getLeft();
            int t = captureActivity.getBinding().cropFrame.getTop();
            int w = captureActivity.getBinding().cropFrame.getWidth();
            int h = captureActivity.getBinding().cropFrame.getHeight();
            // Maps the guide frame into bitmap pixels. For example, a 1200 px wide bitmap under a
            // 600 px wide preview gives a scaleX of 2.0, so a frame at left 50 with width 400
            // becomes clx 100 and cwd 800.
            int clx = MathKt.roundToInt(l * scaleX);
            int cty = MathKt.roundToInt(t * scaleY);
            int cwd = MathKt.roundToInt(w * scaleX);
            int chg = MathKt.roundToInt(h * scaleY);
            
            // Validate crop coordinates are within bitmap bounds
            Intrinsics.checkNotNull(captureActivity.sourceBitmap);
            if (clx + cwd > captureActivity.sourceBitmap.getWidth() ||
                    cty + chg > captureActivity.sourceBitmap.getHeight()) {
                // An out-of-range crop leaves capturedBitmap null and returns before the image
                // view changes or proceed is enabled.
                captureActivity.capturedBitmap = null;
                return;
            }
            Bitmap sourceToCrop = captureActivity.sourceBitmap;
            Intrinsics.checkNotNull(sourceToCrop);
            // The cropped region becomes the image that is both shown and checked.
            captureActivity.capturedBitmap = Bitmap.createBitmap(sourceToCrop, clx, cty, cwd, chg);
            InputImage bitmapImage;
            captureActivity.getBinding().capturedImage.setImageBitmap(captureActivity.capturedBitmap);
            // The check runs only for the front page and only when AppFlags2.skipImageCheck is
            // off. The back page, or a skipped check, enables proceed at once.
            if (captureActivity.frontPage && !AppFlags2.skipImageCheck) {
                Bitmap captured = captureActivity.capturedBitmap;
                bitmapImage = null;
                try {
                    if (captured != null) {
                        bitmapImage = InputImage.fromBitmap(captured, 0);
                    }

                    TextRecognizer visionBase = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
                    // If captured was null, no check task starts, so proceed stays disabled.
                    if (bitmapImage != null) {
                        Task task = visionBase.process(bitmapImage);
                        FrontPageTextReceiver onSuccess = new FrontPageTextReceiver(captureActivity, this);
                        task.addOnSuccessListener(new u_2(8, onSuccess));
                        task.addOnFailureListener(ex -> captureActivity.runOnUiThread(new ImTaskRunnable(29, captureActivity, this)));
                        task.addOnCompleteListener(done -> visionBase.close());
                    } else {
                        visionBase.close();
                    }

                } catch (Exception e) {
                    // Exceptions from building or submitting the check are caught here and never
                    // leave the click handler; the follow-up work is posted to the UI thread.
                    captureActivity.runOnUiThread(new ImTaskRunnable(29, captureActivity, this));
                    e.printStackTrace();
                }
            } else {
                captureActivity.getViewModel().getProceedEnabled().setValue(Boolean.valueOf(true));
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
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(captureActivity), Dispatchers.getIO(), null, new SaveNidImageCoroutine(captureActivity, bitmap, null), 2);
    }

    /**
     * The text read from the captured front page. When it holds both the date of birth and the NID
     * number, the screen shows them (the date one part per cell, the number one digit per cell), keeps
     * them in the preferences and allows proceeding; otherwise the read counts as failed, as a failed
     * check does (ImTaskRunnable's NID read failure: error message, then the error dialog once the
     * attempts are used up).
     */
    public static final class FrontPageTextReceiver implements Function1<Text, Unit> {

        private final NidCaptureXActivity activity;
        private final NidCaptureListener listener;

        public FrontPageTextReceiver(NidCaptureXActivity activity, NidCaptureListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public Unit invoke(Text text) {
            String read = text.getText();
            NIDDataExtract extract = new NIDDataExtract();
            String dateOfBirth = extract.getNIDDateOfBirth(read);
            String nidNumber = dateOfBirth == null ? null : extract.getNIDNumber(read);
            if (nidNumber != null) {
                // Keeps only the digits, so "123 456-789" becomes "123456789".
                nidNumber = nidNumber.replaceAll("\\D", "");
            }
            if (dateOfBirth == null || nidNumber == null) {
                activity.runOnUiThread(new ImTaskRunnable(29, activity, listener));
                return Unit.INSTANCE;
            }
            final String digits = nidNumber;
            activity.runOnUiThread(() -> {
                NidCaptureXViewModel model = activity.getViewModel();
                model.errorMessage().setValue(null);
                model.getHintText().setValue(activity.getString(R.string.confirm_nid_and_date_of_birth));
                activity.firstDigitAdapter.digits.clear();
                for (String part : dateOfBirth.split(" ")) {
                    activity.firstDigitAdapter.digits.add(part);
                }
                activity.firstDigitAdapter.notifyDataSetChanged();
                activity.secondDigitAdapter.digits.clear();
                for (char digit : digits.toCharArray()) {
                    activity.secondDigitAdapter.digits.add(String.valueOf(digit));
                }
                activity.secondDigitAdapter.notifyDataSetChanged();
                model.getResultVisible().setValue(Boolean.TRUE);
                PreferenceDataManager.setUserDOBStr(dateOfBirth);
                PreferenceDataManager.setNIDDigits(digits);
                model.getProceedEnabled().setValue(Boolean.TRUE);
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * "Proceed" in the NID read error dialog: the captured page is kept as it is and the screen answers
     * with proceed_to_manual_verification, so the NID is checked by hand.
     */
    public static final class ProceedAfterFailedRead implements Function0<Unit> {

        private final NidCaptureXActivity activity;

        public ProceedAfterFailedRead(NidCaptureListener listener, NidCaptureXActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            Intent intent = new Intent();
            intent.putExtra("proceed_to_manual_verification", true);
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), null,
                    new SaveNidImageCoroutine(activity, activity.capturedBitmap, intent, null), 2);
            return Unit.INSTANCE;
        }
    }

    /**
     * "Retake" in the NID read error dialog: back to the camera like onRetakePhotoClick, but without
     * counting another attempt, so each later failed read shows the dialog again.
     */
    public static final class RetakeAfterFailedRead implements Function0<Unit> {

        private final NidCaptureXActivity activity;

        public RetakeAfterFailedRead(NidCaptureXActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke() {
            NidCaptureXViewModel model = activity.getViewModel();
            model.previewVisible.getValue().setValue(Boolean.TRUE);
            model.takePhotoButtonVisible.getValue().setValue(Boolean.TRUE);
            model.guideVisible.getValue().setValue(Boolean.TRUE);
            model.retakeButtonVisible.getValue().setValue(Boolean.FALSE);
            model.capturedImageVisible.getValue().setValue(Boolean.FALSE);
            model.getResultVisible().setValue(Boolean.FALSE);
            model.getHintText().setValue(activity.getString(R.string.nid_capture_3));
            activity.setTitleText(activity.captureTitle);
            activity.readyToTakePhoto = true;
            return Unit.INSTANCE;
        }
    }

    /**
     * The coroutine that keeps a captured NID page: writes bitmap (PNG) to the front or back page file
     * (back when the screen takes the back page), then on the main thread answers RESULT_OK, with
     * resultData when there is one, and closes the screen. On a write error the screen stays open.
     */
    public static final class SaveNidImageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        private final NidCaptureXActivity activity;
        private final Bitmap bitmap;
        private final Intent resultData;

        public SaveNidImageCoroutine(NidCaptureXActivity activity, Bitmap bitmap, Continuation<? super Unit> completion) {
            this(activity, bitmap, null, completion);
        }

        public SaveNidImageCoroutine(NidCaptureXActivity activity, Bitmap bitmap, Intent resultData, Continuation<? super Unit> completion) {
            this.activity = activity;
            this.bitmap = bitmap;
            this.resultData = resultData;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            File file = activity.backPage
                    ? ProfilePicUploadDownloadHelper.getNIDBackPictureFile(activity, null)
                    : ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(activity, null);
            try (FileOutputStream out = new FileOutputStream(file.getPath())) {
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
            activity.runOnUiThread(() -> {
                if (resultData == null) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    activity.setResult(Activity.RESULT_OK, resultData);
                }
                activity.finish();
            });
            return Unit.INSTANCE;
        }
    }
}
