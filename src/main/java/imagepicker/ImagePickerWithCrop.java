package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.solnetro.base.apputil.utils.image.ImagePickerListener;

/**
 * The image picker of the profile screens, under the name they use: the app's picker
 * (com.solnetro.base.apputil.utils.image.ImagePickerWithCrop), which copies the picked image into
 * the app's cache and hands its file to the listener under request code 1001, the code that these
 * screens check. The screen forwards its results to onActivityResult or handleActivityResult.
 */
public class ImagePickerWithCrop extends com.solnetro.base.apputil.utils.image.ImagePickerWithCrop {
    public static final int PICKED_REQUEST_CODE = 1001;

    public ImagePickerWithCrop(Activity activity, ImagePickListener listener) {
        super(activity, underPickedCode(listener));
    }

    private static ImagePickerListener underPickedCode(ImagePickListener listener) {
        return new ImagePickerListener() {
            @Override
            public void onImagePicked(Uri uri, int requestCode) {
                listener.onImagePicked(uri, PICKED_REQUEST_CODE);
            }

            @Override
            public void pickCancelled(int requestCode) {
                listener.pickCancelled(PICKED_REQUEST_CODE);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        };
    }

    public void pickImage(ImagePickerType type) {
        pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        processActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        processActivityResult(requestCode, resultCode, data);
    }

    /** EditMyAccountAlapActivity's camera button: the gallery opens. */
    public void showDialog() {
        pickImage();
    }
}
