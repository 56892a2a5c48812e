/*
 * Holds the views of one image preview page and connects them to two collaborators. setItem
 * applies an ImagePreviewFragmentController's three visibilities to the download-anyway, open-with
 * and download buttons. setClicker routes taps on the picture, the video mark and the download
 * button to an ImagePreviewClicker. Both objects are kept so their getters return them, and each
 * setter can be called again to reapply or rewire.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nurutalk.app.R;
import com.solnetro.base.im.preview.ImagePreviewClicker;
import com.solnetro.base.im.preview.ImagePreviewFragmentController;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the layout activity_image_dialog as a preview page (ImagePreviewAndDownloadFragment)
 * inflates it: item sets which buttons show, clicker gets the taps of the picture, the video mark
 * and the download button.
 */
public class ActivityImageDialogBinding extends LayoutOnlyBinding {
    /**
     * This is the same view that was passed in as root.
     */
    public final View rootView;
    public final ImageView imageView;
    public final ProgressBar imagePreviewProgress;
    public final ImageView videoIndicator;
    public final ImageView ivDownladFromDetails;
    public final ImageView openWithButton;
    public final View downloadAnywayBtn;
    private ImagePreviewFragmentController item;
    private ImagePreviewClicker clicker;

    public ActivityImageDialogBinding(View root) {
        super(root);
        rootView = root;
        imageView = root.findViewById(R.id.image_view);
        imagePreviewProgress = root.findViewById(R.id.image_preview_progress);
        videoIndicator = root.findViewById(R.id.video_indicator);
        ivDownladFromDetails = root.findViewById(R.id.ivDownladFromDetails);
        openWithButton = root.findViewById(R.id.open_with_button);
        downloadAnywayBtn = root.findViewById(R.id.downloadAnywayBtn);
    }

    public ImagePreviewFragmentController getItem() {
        return item;
    }

    public void setItem(ImagePreviewFragmentController item) {
        this.item = item;
        // The controller's fields are View visibility constants applied as they stand. A later
        // setItem call overwrites all three buttons.
        downloadAnywayBtn.setVisibility(item.downloadAnyway);
        openWithButton.setVisibility(item.openWith);
        ivDownladFromDetails.setVisibility(item.download);
    }

    public ImagePreviewClicker getClicker() {
        return clicker;
    }

    public void setClicker(ImagePreviewClicker clicker) {
        this.clicker = clicker;
        // Each listener calls whatever clicker was passed here, so a later setClicker call
        // replaces all three listeners. The open-with and download-anyway buttons get no listener
        // in this class.
        imageView.setOnClickListener(v -> clicker.openImage());
        videoIndicator.setOnClickListener(v -> clicker.toVideoPreview());
        ivDownladFromDetails.setOnClickListener(v -> clicker.downloadImage());
    }
}
