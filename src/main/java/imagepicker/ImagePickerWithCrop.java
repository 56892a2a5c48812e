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
 * screens check, or under the code given to pickImage(int). The screen forwards its results to
 * onActivityResult or handleActivityResult.
 */
public class ImagePickerWithCrop extends com.solnetro.base.apputil.utils.image.ImagePickerWithCrop {
    public static final int PICKED_REQUEST_CODE = 1001;

    /** The code that the next pick is handed on under. */
    private final int[] pickedCode;

    public ImagePickerWithCrop(Activity activity, ImagePickListener listener) {
        this(activity, listener, new int[]{PICKED_REQUEST_CODE});
    }

    private ImagePickerWithCrop(Activity activity, ImagePickListener listener, int[] pickedCode) {
        super(activity, underPickedCode(listener, pickedCode));
        this.pickedCode = pickedCode;
    }

    private static ImagePickerListener underPickedCode(ImagePickListener listener, int[] pickedCode) {
        return new ImagePickerListener() {
            @Override
            public void onImagePicked(Uri uri, int requestCode) {
                listener.onImagePicked(uri, pickedCode[0]);
            }

            @Override
            public void pickCancelled(int requestCode) {
                listener.pickCancelled(pickedCode[0]);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        };
    }

    public void pickImage(ImagePickerType type) {
        pickedCode[0] = PICKED_REQUEST_CODE;
        pickImage();
    }

    /** Picks an image that is handed on under requestCode (a screen that picks several images). */
    public void pickImage(int requestCode) {
        pickedCode[0] = requestCode;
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
