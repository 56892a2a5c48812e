package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The NID capture screen's state. It starts in the camera state (preview, guide frame and take-photo
 * button shown; captured image, retake button and result hidden; proceed disabled); taking a
 * photo switches to the captured state and retaking brings the camera state back
 * (NidCaptureListener). loading and capturing are set while the NID is read, and errorMessage
 * holds the message of a failed read.
 */
public final class NidCaptureXViewModel extends ViewModel {

    public final Lazy<MutableLiveData<Boolean>> previewVisible = LazyKt.lazy(() -> new MutableLiveData<>(Boolean.TRUE));
    public final Lazy<MutableLiveData<Boolean>> takePhotoButtonVisible = LazyKt.lazy(() -> new MutableLiveData<>(Boolean.TRUE));
    public final Lazy<MutableLiveData<Boolean>> guideVisible = LazyKt.lazy(() -> new MutableLiveData<>(Boolean.TRUE));
    public final Lazy<MutableLiveData<Boolean>> retakeButtonVisible = LazyKt.lazy(() -> new MutableLiveData<>(Boolean.FALSE));
    public final Lazy<MutableLiveData<Boolean>> capturedImageVisible = LazyKt.lazy(() -> new MutableLiveData<>(Boolean.FALSE));

    private final MutableLiveData<Boolean> resultVisible = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<String> hintText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> proceedEnabled = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<Boolean> capturing = new MutableLiveData<>(Boolean.FALSE);

    /** Whether the read NID data is shown. */
    public MutableLiveData<Boolean> getResultVisible() {
        return resultVisible;
    }

    /** The hint under the camera or the captured image. */
    public MutableLiveData<String> getHintText() {
        return hintText;
    }

    /** Whether the user may go on with the captured image. */
    public MutableLiveData<Boolean> getProceedEnabled() {
        return proceedEnabled;
    }

    /** The message of a failed read of the NID. */
    public MutableLiveData<String> errorMessage() {
        return errorMessage;
    }

    /** Set while the NID is being read. */
    public MutableLiveData<Boolean> loading() {
        return loading;
    }

    /** Set while a photo is being taken. */
    public MutableLiveData<Boolean> capturing() {
        return capturing;
    }
}
