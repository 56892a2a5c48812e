/*
 * Looks up the camera screen's views once, by id, in the inflated root and keeps them as fields;
 * LayoutOnlyBinding is given the same root.
 */
package tp;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of activity_nid_image_taker (NIDImageTakerActivity): the camera's preview, the picture taken and its reading. */
public class ActivityNidImageTakerBinding extends LayoutOnlyBinding {
    public final FrameLayout cameraLayout;
    public final LinearLayout resultLayout;
    public final ImageView resultImage;
    public final Button processImageButton;
    public final Button retakeImageButton;
    public final ProgressBar progressBar;
    public final TextView statusText;

    /**
     * A field is null when root holds no view with that id; findViewById does not throw, so a
     * missing id only fails where the field is used.
     */
    public ActivityNidImageTakerBinding(View root) {
        super(root);
        cameraLayout = root.findViewById(R.id.cameraLayout);
        resultLayout = root.findViewById(R.id.resultLayout);
        resultImage = root.findViewById(R.id.resultImage);
        processImageButton = root.findViewById(R.id.processImageButton);
        retakeImageButton = root.findViewById(R.id.retakeImageButton);
        progressBar = root.findViewById(R.id.progressBar);
        statusText = root.findViewById(R.id.statusText);
    }
}
