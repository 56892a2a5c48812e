/*
 * The constructor finds the nine views, wires retake and submit to the listener and asks for a
 * first bind, and setViewModel marks the binding dirty and requests a rebind. executeBindings
 * registers the four live data, shows the status text and turns the three booleans into
 * visibility. pictureVisibility drives both the selfie image and the preview, in opposite ways.
 * Any change in an observed live data goes through onFieldChange, so the views follow the view
 * model.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureViewListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureViewModel;

/**
 * Binding for the selfie screen (activity_selfie_capture): the status text, the blink hint (two
 * eye images), the captured selfie (the camera preview shows while there is none) and the
 * retake/submit buttons follow the view model's txtStatus, eyeBlinkLayoutVisibility,
 * pictureVisibility and retakeOptionsVisibility (live data slots 0-3).
 */
public class ActivitySelfieCaptureBinding extends ViewDataBinding {

    public final PreviewView previewView;
    public final TextView statusText;
    public final View eyeBlinkLayout;
    public final ImageView eyeBlinkImage;
    public final ImageView secondEyeBlinkImage;
    public final ImageView selfieImage;
    public final View retakeOptions;
    public final Button retakeButton;
    public final Button submitButton;

    public SelfieCaptureViewModel viewModel;
    public SelfieCaptureViewListener listener;

    private boolean dirty;

    public ActivitySelfieCaptureBinding(View root) {
        // Four is the number of live data slots, matching the four entries built in
        // executeBindings.
        super((Object) null, root, 4);
        previewView = root.findViewById(R.id.selfiePreviewView);
        statusText = root.findViewById(R.id.selfieStatusText);
        eyeBlinkLayout = root.findViewById(R.id.eyeBlinkLayout);
        eyeBlinkImage = root.findViewById(R.id.eyeBlinkImage);
        secondEyeBlinkImage = root.findViewById(R.id.secondEyeBlinkImage);
        selfieImage = root.findViewById(R.id.selfieImage);
        retakeOptions = root.findViewById(R.id.selfieRetakeOptions);
        retakeButton = root.findViewById(R.id.selfieRetakeButton);
        submitButton = root.findViewById(R.id.selfieSubmitButton);
        // Retake calls the listener's showNoFace. Both buttons read the listener at tap time, so a
        // listener set later still gets taps, and with none set a tap is ignored.
        retakeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.showNoFace();
            }
        });
        submitButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmitImageClick();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(SelfieCaptureViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public SelfieCaptureViewModel getViewModel() {
        return viewModel;
    }

    public void setListener(SelfieCaptureViewListener listener) {
        this.listener = listener;
    }

    public SelfieCaptureViewListener getListener() {
        return listener;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Values are told apart by type only: the variable id is ignored, and any other type, or
        // null, returns false.
        if (value instanceof SelfieCaptureViewModel) {
            setViewModel((SelfieCaptureViewModel) value);
        } else if (value instanceof SelfieCaptureViewListener) {
            setListener((SelfieCaptureViewListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SelfieCaptureViewModel model = viewModel;
        // With no view model, an array of four nulls drops every registration, clears the status,
        // hides the blink hint, the selfie and the retake options, and shows the preview.
        LiveData<?>[] data = model == null ? new LiveData<?>[4] : new LiveData<?>[]{model.getTxtStatus(),
                model.getEyeBlinkLayoutVisibility(), model.getPictureVisibility(), model.getRetakeOptionsVisibility()};
        for (int i = 0; i < data.length; i++) {
            updateLiveDataRegistration(i, data[i]);
        }
        Object status = data[0] != null ? data[0].getValue() : null;
        // A null status clears the text; any other value is shown through String.valueOf.
        statusText.setText(status == null ? null : String.valueOf(status));
        eyeBlinkLayout.setVisibility(isTrue(data[1]) ? View.VISIBLE : View.GONE);
        selfieImage.setVisibility(isTrue(data[2]) ? View.VISIBLE : View.GONE);
        // The preview goes INVISIBLE rather than GONE, so it keeps its space in the layout. For
        // example, pictureVisibility true shows the selfie and hides the preview, and false does
        // the reverse.
        previewView.setVisibility(isTrue(data[2]) ? View.INVISIBLE : View.VISIBLE);
        retakeOptions.setVisibility(isTrue(data[3]) ? View.VISIBLE : View.GONE);
    }

    private static boolean isTrue(LiveData<?> data) {
        // A live data holding anything other than Boolean.TRUE, null or a non-Boolean value
        // included, counts as false.
        return data != null && Boolean.TRUE.equals(data.getValue());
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
