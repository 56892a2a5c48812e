/*
 * Handles the actions of the selfie screen for one SelfieCaptureActivity, reading its captured
 * bitmap and writing status through its view model. A submit with no bitmap puts the screen into
 * the no-face state. Otherwise saving runs as a coroutine on the IO dispatcher inside the
 * activity's lifecycle scope.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwnerKt;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.face.FaceDetectionStage;

import app.util.CoroutineLauncher;

import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelfieCaptureViewListenerImpl implements SelfieCaptureViewListener {

    public final SelfieCaptureActivity activity;

    public SelfieCaptureViewListenerImpl(SelfieCaptureActivity activity) {
        this.activity = activity;
    }

    public void onSubmitImageClick() {
        SelfieCaptureActivity activity = this.activity;
        Bitmap bitmap = activity.capturedBitmap;
        // A null bitmap means nothing was captured, so the user is sent back to the no-face state
        // instead of saving.
        if (bitmap == null) {
            showNoFace();
            return;
        }
        // The lifecycle scope cancels the save if the activity is destroyed, and the IO dispatcher
        // keeps file work off the main thread.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), null, new SaveSelfieCoroutine(activity, null), 2);
    }

    public void showNoFace() {
        // Hides the retake options and the picture and shows the "no face found" text. It also
        // moves the analyzer back to NO_FACE, so detection starts again from that stage.
        activity.getViewModel().getRetakeOptionsVisibility().setValue(false);
        activity.getViewModel().getPictureVisibility().setValue(false);
        String message = activity.getString(R.string.no_face_found);
        activity.getViewModel().getTxtStatus().setValue(message);
        activity.faceAnalyzer.setCurrentStage(FaceDetectionStage.NO_FACE);
    }

    /** The coroutine of a submit click: the captured selfie is written and handed back (SelfieImageSaver.kt). */
    public static final class SaveSelfieCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        private final SelfieCaptureActivity activity;

        /**
         * The completion argument is not stored; only the activity is kept for invoke.
         */
        public SaveSelfieCoroutine(SelfieCaptureActivity activity, Continuation<? super Unit> completion) {
            this.activity = activity;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            // Delegates the whole save to saveSelfieImage and returns its result unchanged.
            return SelfieImageSaverKt.saveSelfieImage(activity, continuation);
        }
    }
}
