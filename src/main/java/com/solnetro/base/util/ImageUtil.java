package com.solnetro.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.util.Locale;

/**
 * Puts profile pictures into image views: the picture stored at a path when there is one, and
 * otherwise a text image, the first letter of the name on a colour chosen by the name.
 */
public final class ImageUtil {
    private static final int TEXT_IMAGE_SIZE = 128;
    private static final int[] TEXT_IMAGE_COLORS = {
            0xFF3949AB, 0xFF00897B, 0xFF8E24AA, 0xFFE53935, 0xFF43A047, 0xFFF4511E, 0xFF1E88E5, 0xFF6D4C41
    };

    private ImageUtil() {
    }

    /**
     * Shows the picture at path in imageView, or the text image of name when there is no readable
     * picture there. hash is the version of the picture (a picture that changed has another hash);
     * circular crops the picture to a circle.
     */
    public static void setFormattedImage(String path, ImageView imageView, String name, String hash, boolean circular) {
        Bitmap picture = null;
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            picture = BitmapFactory.decodeFile(path);
        }
        if (picture == null) {
            imageView.setImageBitmap(textImage(name));
            return;
        }
        imageView.setTag(hash);
        if (circular) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), picture);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), picture));
        }
    }

    /**
     * Shows the picture at path in imageView, or the text image of name when there is no readable
     * picture there; circular crops the picture to a circle.
     */
    public static void setImageButTextImageOnException(String path, ImageView imageView, String name, boolean circular) {
        setFormattedImage(path, imageView, name, null, circular);
    }

    /** The same, round. */
    public static void setImageButTextImageOnException(String path, ImageView imageView, String name) {
        setFormattedImage(path, imageView, name, null, true);
    }

    /** The same, round, for a screen (context) that shows it. */
    public static void setImageButTextImageOnException(android.content.Context context, String path, ImageView imageView, String name) {
        setFormattedImage(path, imageView, name, null, true);
    }

    /**
     * Shows the picture at path in imageView, round, or the text image of name when there is no
     * readable picture there; hash is the version of the picture.
     */
    public static void setImageButTextImageOnExceptionWithHash(String path, ImageView imageView, String name, String hash) {
        setFormattedImage(path, imageView, name, hash, true);
    }

    /** The same for a screen's picture, uncropped. */
    public static void setImageButDefaultOnException(android.content.Context context, String path, ImageView imageView, int defaultResId) {
        setImageButDefaultOnException(path, imageView, defaultResId, false);
    }

    /**
     * Shows the picture at path in imageView, or the drawable defaultResId when there is no
     * readable picture there; circular crops the picture to a circle.
     */
    public static void setImageButDefaultOnException(String path, ImageView imageView, int defaultResId, boolean circular) {
        Bitmap picture = null;
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            picture = BitmapFactory.decodeFile(path);
        }
        if (picture == null) {
            imageView.setImageResource(defaultResId);
        } else if (circular) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), picture);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), picture));
        }
    }

    /**
     * Shows the picture at path in imageView, or defaultDrawable when there is no readable picture
     * there (the form the data-binding layouts call).
     */
    public static void setImageButDefaultOnException(ImageView imageView, String path, Drawable defaultDrawable) {
        Bitmap picture = null;
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            picture = BitmapFactory.decodeFile(path);
        }
        if (picture == null) {
            imageView.setImageDrawable(defaultDrawable);
        } else {
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), picture));
        }
    }

    /** A round image with the first letter of name (or "#" for a name without letters). */
    private static Bitmap textImage(String name) {
        String letter = "#";
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < name.length(); i++) {
                if (Character.isLetterOrDigit(name.charAt(i))) {
                    letter = String.valueOf(name.charAt(i)).toUpperCase(Locale.getDefault());
                    break;
                }
            }
        }
        int color = TEXT_IMAGE_COLORS[Math.abs((name == null ? "" : name).hashCode() % TEXT_IMAGE_COLORS.length)];
        Bitmap bitmap = Bitmap.createBitmap(TEXT_IMAGE_SIZE, TEXT_IMAGE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawOval(new RectF(0, 0, TEXT_IMAGE_SIZE, TEXT_IMAGE_SIZE), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TEXT_IMAGE_SIZE * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(letter, 0, letter.length(), bounds);
        canvas.drawText(letter, TEXT_IMAGE_SIZE / 2f, TEXT_IMAGE_SIZE / 2f + bounds.height() / 2f, paint);
        return bitmap;
    }

    /** The same for a picture given by its file URI (as the image picker hands it over). */
    public static void setImageButDefaultOnException(android.content.Context context, android.net.Uri uri, ImageView imageView, int defaultResId) {
        setImageButDefaultOnException(uri == null ? null : uri.getPath(), imageView, defaultResId, false);
    }

    /** The default profile picture as a file, once saveBitmap has written it; null before. */
    public static File defalutProfilePictureFile;

    /**
     * Writes bitmap as a PNG named fileName into the app's files and keeps that file as
     * defalutProfilePictureFile. A failed write leaves the field as it was.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(com.solnetro.base.apputil.arch.AppContext.getAccess().getContext().getFilesDir(), fileName);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                defalutProfilePictureFile = file;
            }
        } catch (java.io.IOException e) {
            timber.log.Timber.w(e, "saving %s failed", fileName);
        }
    }

    /**
     * Starts the cropper on the national id picture at uri (answer with request code 203), when
     * this app has the cropper screen; returns whether it started, so the caller can use the
     * picture as picked otherwise.
     */
    public static boolean performCropForNid(android.app.Activity activity, android.net.Uri uri, String title) {
        android.content.Intent intent = new android.content.Intent()
                .setClassName(activity.getPackageName(), "com.theartofdev.edmodo.cropper.CropImageActivity")
                .putExtra("CROP_IMAGE_EXTRA_SOURCE", uri)
                .putExtra("CROP_IMAGE_EXTRA_TITLE", title);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        activity.startActivityForResult(intent, 203);
        return true;
    }
}
