/*
 * Image view that clips all its drawing to a rounded rectangle the size of the view before the
 * normal image drawing runs.
 */
package com.elvalio.itelmobiledialer.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnetro.base.util.Log;

public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {

                Log.d("RoundedImageView", "above ce cream sandwich");
                Path clipPath = new Path();
                RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
                // Fixed radius in pixels for both corner axes; on a view 180 px square, 90 is half
                // the side, so the clip becomes a circle.
                int radius = 90;
                clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
                // The clip has to be set before super.onDraw, because it only affects drawing done
                // after it on this canvas.
                canvas.clipPath(clipPath);

        } catch (Exception e) {

            // When clipping fails, the error is logged and the image is still drawn below, without
            // rounded corners.
            Log.e("RoundedImageView", e.getMessage());
        }
        super.onDraw(canvas);
    }

    public RoundedImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
