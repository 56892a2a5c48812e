// Stand-in for Android-Image-Cropper's CropImageActivity, which is not served from Maven Central. It shows no crop window: the source image is cropped around its centre to the fixed aspect ratio, brought inside the requested size and written out as the options say.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen, started with the source image ("CROP_IMAGE_EXTRA_SOURCE") and the options
 * ("CROP_IMAGE_EXTRA_OPTIONS"). It answers RESULT_OK with the cropped image's URI, or
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error, in the extra CROP_IMAGE_EXTRA_RESULT.
 */
public class CropImageActivity extends Activity {
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No crop window is shown, unlike the library's screen, where the user moves the window
        // and confirms. Here the crop runs at once in onCreate, and the screen finishes straight
        // away with its result or its error.
        Uri source = getIntent().getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE");
        CropImageOptions options = getIntent().getParcelableExtra("CROP_IMAGE_EXTRA_OPTIONS");
        if (options == null) {
            options = new CropImageOptions();
        }
        try {
            Uri output = crop(source, options);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(output, null)));
        } catch (IOException | RuntimeException e) {
            setResult(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, e)));
        }
        finish();
    }

    private Uri crop(Uri source, CropImageOptions options) throws IOException {
        if (source == null) {
            throw new IOException("no source image");
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("the source image could not be read: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.fixAspectRatio) {
            // The largest centred window of the aspect ratio.
            int cropWidth = width;
            int cropHeight = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
            }
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            width = cropWidth;
            height = cropHeight;
        }
        int reqWidth = options.outputRequestWidth;
        int reqHeight = options.outputRequestHeight;
        if (reqWidth > 0 && reqHeight > 0 && options.outputRequestSizeOptions != CropImageView.RequestSizeOptions.NONE) {
            boolean exact = options.outputRequestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_EXACT;
            boolean larger = width > reqWidth || height > reqHeight;
            if (exact) {
                bitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
            } else if (larger || options.outputRequestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_FIT) {
                float scale = Math.min((float) reqWidth / width, (float) reqHeight / height);
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
        }
        Uri output = options.outputUri;
        if (output == null) {
            output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new IOException("the output could not be opened: " + output);
            }
            bitmap.compress(options.outputCompressFormat, options.outputCompressQuality, out);
        }
        return output;
    }
}
