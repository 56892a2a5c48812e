package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/** Glide's request options of a broadcast list's image: applyTransform crops it to a circle. */
public class ImageLoadOptions extends RequestOptions {

    public void applyTransform() {
        circleCrop();
    }
}
