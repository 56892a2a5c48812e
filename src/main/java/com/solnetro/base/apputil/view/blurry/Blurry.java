/*
 * Draws a view group into a down-sampled bitmap, blurs it with a repeated box blur, optionally
 * tints it and lays it over the group as a stretched ImageView. The Composer that with returns
 * only records settings; onto does the work at call time. It draws on the calling thread and, when
 * async is set, blurs on one shared background thread before posting the overlay back to the
 * group. A fixed view tag lets a new overlay replace the one laid earlier.
 */
package com.solnetro.base.apputil.view.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lays a blurred copy of what a view group shows over it: with(context) starts a composer whose
 * settings (radius, down-sampling, tint colour, background work, fade-in) apply when onto(group)
 * is called.
 */
public final class Blurry {

    /**
     * Marks the overlay view so a later onto finds and removes it instead of stacking a second
     * one.
     */
    private static final String TAG = "blurry_overlay";
    /**
     * One worker serves every composer, so async blurs run one at a time, in the order onto
     * submitted them.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Blurry() {
    }

    public static Composer with(Context context) {
        return new Composer(context);
    }

    /** The settings of one blur. */
    public static final class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private int color;
        private boolean async;
        private int animateMillis;

        Composer(Context context) {
            this.context = context;
        }

        /** Blur radius in pixels of the down-sampled copy. */
        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        /** The copy is scaled down by this factor before blurring. */
        public Composer sampling(int sampling) {
            // Kept at least 1 so the divisions in onto never divide by zero; 0 or a negative value
            // means no down-sampling.
            this.sampling = Math.max(1, sampling);
            return this;
        }

        /** Tint laid over the blurred copy (ARGB). */
        public Composer color(int color) {
            this.color = color;
            return this;
        }

        /** Blur on a background thread instead of the calling one. */
        public Composer async() {
            this.async = true;
            return this;
        }

        /** Fade the overlay in over this many milliseconds. */
        public Composer animate(int millis) {
            this.animateMillis = millis;
            return this;
        }

        /** Blurs what group shows now and lays the result over it, replacing an earlier overlay. */
        public void onto(ViewGroup group) {
            // For example, a 1080x1920 group with sampling 4 gives a 270x480 copy, and the canvas
            // scale of 1/4 makes group.draw fit it. Integer division can reach 0 for tiny or
            // unmeasured groups, and then nothing is laid.
            int width = group.getMeasuredWidth() / sampling;
            int height = group.getMeasuredHeight() / sampling;
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            canvas.scale(1f / sampling, 1f / sampling);
            // Drawing the group happens on the calling thread; only the blur moves to the
            // executor.
            group.draw(canvas);
            if (async) {
                EXECUTOR.execute(() -> {
                    Bitmap blurred = blur(source);
                    // The overlay is added to the group on the group's own thread, so the result
                    // is posted back rather than shown from the worker.
                    group.post(() -> show(group, blurred));
                });
            } else {
                show(group, blur(source));
            }
        }

        private Bitmap blur(Bitmap source) {
            Bitmap out = boxBlur(source, radius);
            // A colour of 0 is fully transparent, so it counts as no tint.
            if (color != 0) {
                Canvas canvas = new Canvas(out);
                Paint paint = new Paint();
                // SRC_ATOP paints the tint only where the blurred pixels are and keeps their
                // alpha.
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                canvas.drawBitmap(out, 0, 0, paint);
            }
            return out;
        }

        private void show(ViewGroup group, Bitmap blurred) {
            View old = group.findViewWithTag(TAG);
            if (old != null) {
                group.removeView(old);
            }
            ImageView overlay = new ImageView(context);
            overlay.setTag(TAG);
            // FIT_XY stretches the down-sampled bitmap back over the group's full size.
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
            group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (animateMillis > 0) {
                // Starts invisible so the fade runs from 0 to 1; with no animateMillis the overlay
                // appears at once.
                overlay.setAlpha(0f);
                overlay.animate().alpha(1f).setDuration(animateMillis).start();
            }
        }
    }

    /** Two passes of a horizontal then vertical box blur of the given radius. */
    static Bitmap boxBlur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // A radius below 1 is raised to 1, so every call averages at least three pixels along a
        // line away from the edges.
        int r = Math.max(1, radius);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the result always ends in pixels.
        for (int pass = 0; pass < 2; pass++) {
            blurLine(pixels, tmp, w, h, r, true);
            blurLine(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void blurLine(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with r = 2, i = 0
                // averages pixels 0 to 2 (n = 3) rather than five.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // Alpha uses an unsigned shift because a set top bit makes the ARGB int
                    // negative; the other channels are masked to 8 bits.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel's average stays within 0 to 255, so repacking it gives a valid ARGB
                // colour.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
