/*
 * Drives the NID capture screen from its view model and sends button presses to a listener. The
 * constructor sets horizontal layout managers on both digit lists, wires the three buttons and
 * invalidates, so the first pass runs executeBindings. That pass gathers eleven live data in a
 * fixed order, registers them as slots 0 to 10 and maps each to a view's visibility, text or
 * enabled state. A change in any of them returns through onFieldChange and triggers a fresh pass.
 * The two digit adapters reach the binding only through their own setters.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXViewModel;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidDigitAdapter;

/**
 * Binding for the NID capture screen (activity_nid_capture_x). The camera preview, guide frame,
 * take-photo button, captured image, retake/proceed buttons and the read result follow the view
 * model's flags; the hint, the error and the progress its texts and loading/capturing (live data
 * slots 0-10). The read date of birth and NID number are shown by the two digit adapters.
 */
public class NidCaptureBinding extends ViewDataBinding {

    public final PreviewView previewView;
    public final View cropFrame;
    public final ImageView capturedImage;
    public final ImageButton takePhotoButton;
    public final Button retakeButton;
    public final Button proceedButton;
    public final TextView hintText;
    public final TextView errorText;
    public final View resultLayout;
    public final RecyclerView firstDigitsList;
    public final RecyclerView secondDigitsList;
    public final ProgressBar progress;

    public NidCaptureXViewModel viewModel;
    public NidCaptureListener listener;
    public NidDigitAdapter firstDigits;
    public NidDigitAdapter secondDigits;

    private boolean dirty;

    public NidCaptureBinding(View root) {
        // 11 matches the number of live data slots filled in executeBindings.
        super((Object) null, root, 11);
        previewView = root.findViewById(R.id.nidPreviewView);
        cropFrame = root.findViewById(R.id.nidCropFrame);
        capturedImage = root.findViewById(R.id.nidCapturedImage);
        takePhotoButton = root.findViewById(R.id.nidTakePhotoButton);
        retakeButton = root.findViewById(R.id.nidRetakeButton);
        proceedButton = root.findViewById(R.id.nidProceedButton);
        hintText = root.findViewById(R.id.nidHintText);
        errorText = root.findViewById(R.id.nidErrorText);
        resultLayout = root.findViewById(R.id.nidResultLayout);
        firstDigitsList = root.findViewById(R.id.nidFirstDigits);
        secondDigitsList = root.findViewById(R.id.nidSecondDigits);
        progress = root.findViewById(R.id.nidProgress);
        // The horizontal layouts lay the read digits out in a row; the adapters themselves are
        // attached later, in executeBindings.
        firstDigitsList.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        secondDigitsList.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        takePhotoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTakePhotoClick();
            }
        });
        retakeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetakePhotoClick();
            }
        });
        // The bitmap handed to saveNidImage is read from the listener's activity at the moment of
        // the click.
        proceedButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.saveNidImage(listener.activity.capturedBitmap);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(NidCaptureXViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public NidCaptureXViewModel getViewModel() {
        return viewModel;
    }

    public void setListener(NidCaptureListener listener) {
        this.listener = listener;
    }

    public NidCaptureListener getListener() {
        return listener;
    }

    /**
     * Both adapter setters mark the binding dirty so the next pass attaches the new adapter;
     * setVariable does not accept adapters.
     */
    public void setFirstDigits(NidDigitAdapter firstDigits) {
        this.firstDigits = firstDigits;
        dirty = true;
        requestRebind();
    }

    public void setSecondDigits(NidDigitAdapter secondDigits) {
        this.secondDigits = secondDigits;
        dirty = true;
        requestRebind();
    }

    /**
     * The id is ignored and the value's type chooses the setter; adapters and all other types
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof NidCaptureXViewModel) {
            setViewModel((NidCaptureXViewModel) value);
        } else if (value instanceof NidCaptureListener) {
            setListener((NidCaptureListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        NidCaptureXViewModel model = viewModel;
        // The array index equals the slot number: 0 preview, 1 take photo, 2 guide, 3 retake, 4
        // captured image, 5 result, 6 hint, 7 proceed enabled, 8 error, 9 loading, 10 capturing.
        // With no model, eleven nulls clear every registration and hide every flag-driven view.
        LiveData<?>[] data = model == null ? new LiveData<?>[11] : new LiveData<?>[]{
                model.previewVisible.getValue(), model.takePhotoButtonVisible.getValue(), model.guideVisible.getValue(),
                model.retakeButtonVisible.getValue(), model.capturedImageVisible.getValue(), model.getResultVisible(),
                model.getHintText(), model.getProceedEnabled(), model.errorMessage(), model.loading(), model.capturing()};
        for (int i = 0; i < data.length; i++) {
            updateLiveDataRegistration(i, data[i]);
        }
        previewView.setVisibility(visibility(data[0]));
        takePhotoButton.setVisibility(visibility(data[1]));
        cropFrame.setVisibility(visibility(data[2]));
        retakeButton.setVisibility(visibility(data[3]));
        // Retake and proceed share slot 3, so they show and hide together; slot 7 only decides
        // whether proceed is enabled.
        proceedButton.setVisibility(visibility(data[3]));
        capturedImage.setVisibility(visibility(data[4]));
        resultLayout.setVisibility(visibility(data[5]));
        hintText.setText(text(data[6]));
        proceedButton.setEnabled(isTrue(data[7]));
        String error = text(data[8]);
        errorText.setText(error);
        // The error shows only when its text is non-empty and the captured image is visible; for
        // example, an error while the preview still shows stays hidden.
        errorText.setVisibility(error != null && !error.isEmpty() && isTrue(data[4]) ? View.VISIBLE : View.GONE);
        // One progress bar covers both loading and capturing.
        progress.setVisibility(isTrue(data[9]) || isTrue(data[10]) ? View.VISIBLE : View.GONE);
        // Comparing references first avoids calling setAdapter on every pass, which would make the
        // list drop and rebuild its item views.
        if (firstDigitsList.getAdapter() != firstDigits) {
            firstDigitsList.setAdapter(firstDigits);
        }
        if (secondDigitsList.getAdapter() != secondDigits) {
            secondDigitsList.setAdapter(secondDigits);
        }
    }

    /**
     * Null data, a null value or a non-Boolean value all count as false.
     */
    private static boolean isTrue(LiveData<?> data) {
        return data != null && Boolean.TRUE.equals(data.getValue());
    }

    private static int visibility(LiveData<?> data) {
        return isTrue(data) ? View.VISIBLE : View.GONE;
    }

    /**
     * A value of any type becomes text through String.valueOf. Absent data or an absent value
     * gives null, which the TextView shows as empty.
     */
    private static String text(LiveData<?> data) {
        Object value = data != null ? data.getValue() : null;
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    /** A change of any of the view model's live data rebinds the screen. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
