package com.elvalio.itelmobiledialer.chat.tenor.tools.params;

import android.widget.ImageView;

import com.elvalio.itelmobiledialer.chat.tenor.tools.model.Image;

/**
 * What one Glide load of a Tenor GIF needs: the view it goes into and the GIF's URL, with the
 * media description (its size) when known and the thumbnail size multiplier (1 = a full-size
 * load, below 1 a thumbnail first).
 */
public class GlideTaskParams {
    private final ImageView target;
    private final String path;
    private Image media;
    private float thumbnailMultiplier = 1f;

    public GlideTaskParams(ImageView target, String path) {
        this.target = target;
        this.path = path;
    }

    public ImageView getTarget() {
        return target;
    }

    public String getPath() {
        return path;
    }

    /** The GIF's media description; null when the caller gave none. */
    public Image getMedia() {
        return media;
    }

    public boolean isThumbnail() {
        return thumbnailMultiplier > 0f && thumbnailMultiplier < 1f;
    }

    public float getThumbnailMultiplier() {
        return thumbnailMultiplier;
    }
}
