/*
 * Draws a red, mirrored, ringing waveform whose height follows the last value given to setFactor.
 * initialize fills kernel once with samples of a damped cosine. onDraw lays those samples out
 * mirrored about the horizontal center, one pixel apart and scaled by factor, and strokes them as
 * one path around the vertical middle. A factor of 0 draws only a flat line across the width.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import graph.CurvePoint;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordVisualizerView extends View {

    public final ArrayList kernel = new ArrayList<>();
    public int factor = 0;
    public Paint paint;

    public AudioRecordVisualizerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public AudioRecordVisualizerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize();
    }

    public void setFactor(int mFactor) {
        // Stored negated because canvas y grows downward, so a positive level lifts the center
        // peak above the mid line; invalidate schedules a redraw with the new value.
        factor = -mFactor;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (factor == 0) {
            Path path = new Path();
            path.lineTo(getMeasuredWidth() - 1, 0);
            canvas.translate(0, (float) getMeasuredHeight() / 2);
            canvas.drawPath(path, paint);
        } else {
            double centerX = (getMeasuredWidth() / 2);
            // One pixel per sample, so the two halves together span about 480 pixels centred on
            // centerX.
            double firstHalfWidth = kernel.size() * 1;
            double x = centerX - firstHalfWidth;
            List<CurvePoint> dataPoints = new ArrayList();

            // Mirrored kernel on the left, kernel itself on the right
            for (int i = kernel.size() - 1; i >= 0; --i) {
                double y = (Double) kernel.get(i) * factor;
                dataPoints.add(new CurvePoint(x, y));
                x += 1;
            }

            for (int i = 0; i < kernel.size(); ++i) {
                double y = (Double) kernel.get(i) * factor;
                dataPoints.add(new CurvePoint(x, y));
                x += 1;
            }

            Path path = new Path();
            // The path starts at (0, 0), which after the later translate is the left edge at mid
            // height; each quadTo uses the current point as its control, so every piece is
            // effectively a straight segment.
            path.quadTo((float) 0, (float) 0, (int) dataPoints.get(0).x, (int) dataPoints.get(0).y);

            for (int i = 0; i < dataPoints.size() - 1; ++i) {
                path.quadTo(
                        (int) dataPoints.get(i).x,
                        (int) dataPoints.get(i).y,
                        (int) dataPoints.get(i + 1).x,
                        (int) dataPoints.get(i + 1).y
                );
            }

            // Closes the shape with a level run from the last sample to the right edge at that
            // sample's height.
            path.quadTo(
                    (int) dataPoints.get(dataPoints.size() - 1).x,
                    (int) dataPoints.get(dataPoints.size() - 1).y,
                    getMeasuredWidth() - 1,
                    (int) dataPoints.get(dataPoints.size() - 1).y
            );
            canvas.translate(0, (float) getMeasuredHeight() / 2);
            canvas.drawPath(path, paint);
        }
    }

    public final void initialize() {
        // Damped cosine wave samples
        for (double x = 0; x < 6; x += 0.025) {
            double y = Math.exp(-x) * Math.cos(4.0f * Math.PI * x);
            kernel.add(y);
        }

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
    }
}
