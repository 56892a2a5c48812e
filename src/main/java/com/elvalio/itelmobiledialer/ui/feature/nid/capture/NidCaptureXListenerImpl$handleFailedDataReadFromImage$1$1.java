package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.util.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

/**
 * "Proceed" in the NID read error dialog: the captured page is kept as it is and the screen answers
 * with proceed_to_manual_verification, so the NID is checked by hand.
 */
public final class NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$1 implements Function0<Unit> {

    private final NidCaptureXActivity activity;

    public NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$1(NidCaptureListener listener, NidCaptureXActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent();
        intent.putExtra("proceed_to_manual_verification", true);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), null,
                new NidCaptureXListenerImpl$saveNIDImageToFile$2$1(activity, activity.capturedBitmap, intent, null), 2);
        return Unit.INSTANCE;
    }
}
