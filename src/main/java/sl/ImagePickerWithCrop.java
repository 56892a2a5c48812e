package sl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.solnetro.base.apputil.utils.image.ImagePickerListener;

/**
 * The group details' and EditProfileActivityKT's picture picker: the app's picker, which copies the picked image into the
 * app's cache; its listener hears the pick under request code 101. The screen forwards its results.
 */
public class ImagePickerWithCrop extends com.solnetro.base.apputil.utils.image.ImagePickerWithCrop {
    public static final int REQUEST_CODE = 101;

    public ImagePickerWithCrop(Activity activity, ImagePickListener listener) {
        super(activity, new ImagePickerListener() {
            @Override
            public void onImagePicked(Uri uri, int requestCode) {
                listener.onImagePicked(uri, REQUEST_CODE);
            }

            @Override
            public void pickCancelled(int requestCode) {
                listener.pickCancelled(REQUEST_CODE);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    public void pick() {
        pickImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        processActivityResult(requestCode, resultCode, data);
    }

    public void pickImage(ImagePickerType type) {
        pickImage();
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        processActivityResult(requestCode, resultCode, data);
    }
}
