package com.solnetro.base.im.preview;

/** What a preview page shows of its buttons (View visibilities): download anyway, open with, and download to the device. */
public final class ImagePreviewFragmentController {
    public final int downloadAnyway;
    public final int openWith;
    public final int download;

    public ImagePreviewFragmentController(int downloadAnyway, int openWith, int download) {
        this.downloadAnyway = downloadAnyway;
        this.openWith = openWith;
        this.download = download;
    }
}
