package imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.elvalio.itelmobiledialer.image.ImagePickerType;

/**
 * The image picker of the profile screens, under the name they use: the app's picker
 * (com.solnetro.base.apputil.utils.image.ImagePickerWithCrop), which copies the picked image into
 * the app's cache and hands its file to the listener. The screen forwards its results to
 * onActivityResult.
 */
public class ImagePickerWithCrop extends com.solnetro.base.apputil.utils.image.ImagePickerWithCrop {

    public ImagePickerWithCrop(Activity activity, ImagePickListener listener) {
        super(activity, listener);
    }

    public void pickImage(ImagePickerType type) {
        pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        processActivityResult(requestCode, resultCode, data);
    }
}
