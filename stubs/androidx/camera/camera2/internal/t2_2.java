// Stand-in for camera-camera2's internal ZoomStateImpl (package-private); only the members the merged runnable i_2 uses.
package androidx.camera.camera2.internal;

import androidx.camera.core.ZoomState;

/** The zoom state of a camera: its ratio between the camera's minimum and maximum. */
public final class t2_2 implements ZoomState {
    private final float maxZoomRatio;
    private final float minZoomRatio;
    private float zoomRatio = 1.0f;

    public t2_2(float maxZoomRatio, float minZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
    }

    /** Sets the zoom ratio; a ratio outside the camera's range is refused. */
    public void b(float ratio) {
        if (ratio > maxZoomRatio || ratio < minZoomRatio) {
            throw new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range ["
                    + minZoomRatio + " , " + maxZoomRatio + "]");
        }
        zoomRatio = ratio;
    }

    @Override
    public float getZoomRatio() {
        return zoomRatio;
    }

    @Override
    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }

    @Override
    public float getMinZoomRatio() {
        return minZoomRatio;
    }

    @Override
    public float getLinearZoom() {
        if (maxZoomRatio == minZoomRatio) return 0f;
        return (zoomRatio - minZoomRatio) / (maxZoomRatio - minZoomRatio);
    }
}
