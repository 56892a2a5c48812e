package previewsupport;

import androidx.lifecycle.ViewModel;

/** The view model of the image preview (ImagePreviewAndDownloadActivity), kept across its configuration changes; it holds no state of its own. */
public class ImagePreviewViewModel extends ViewModel {
}
