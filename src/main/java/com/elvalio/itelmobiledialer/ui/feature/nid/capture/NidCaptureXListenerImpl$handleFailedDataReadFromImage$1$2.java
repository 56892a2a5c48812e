package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import com.nurutalk.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Retake" in the NID read error dialog: back to the camera like onRetakePhotoClick, but without
 * counting another attempt, so each later failed read shows the dialog again.
 */
public final class NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$2 implements Function0<Unit> {

    private final NidCaptureXActivity activity;

    public NidCaptureXListenerImpl$handleFailedDataReadFromImage$1$2(NidCaptureXActivity activity) {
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
