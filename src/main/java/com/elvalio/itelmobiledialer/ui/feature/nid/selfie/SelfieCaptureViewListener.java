package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

/** The actions of the selfie screen (its submit and retake buttons). */
public interface SelfieCaptureViewListener {

    /** Keeps the captured selfie and closes the screen. */
    void onSubmitImageClick();

    /** Drops the captured selfie and waits for a face and a blink again. */
    void showNoFace();
}
