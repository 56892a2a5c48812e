package imagepicker;

import com.solnetro.base.apputil.utils.image.ImagePickerListener;

/** Told the picked image (onImagePicked) or a cancelled pick (pickCancelled) of ImagePickerWithCrop. */
public interface ImagePickListener extends ImagePickerListener {
}
