package sl;

import com.solnetro.base.apputil.utils.image.ImagePickerListener;

/** Told the picked image (onImagePicked, request code 101) or a cancelled pick of ImagePickerWithCrop. */
public interface ImagePickListener extends ImagePickerListener {
}
