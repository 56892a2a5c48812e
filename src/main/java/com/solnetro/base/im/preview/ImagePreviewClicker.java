package com.solnetro.base.im.preview;

/** The taps of a preview page (ActivityImageDialogBinding): the picture, the video mark and the download button. */
public interface ImagePreviewClicker {
    void openImage();

    void toVideoPreview();

    void downloadImage();
}
