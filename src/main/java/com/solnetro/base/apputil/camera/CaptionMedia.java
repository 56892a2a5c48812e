/*
 * Pairs a media file path with a caption and gives each distinct path a stable sequence number, so
 * items sort in the order their paths were first seen. The static counter and Bundle are shared by
 * all instances. A path already in the Bundle reuses its stored number, while a new path takes the
 * current counter value and advances the counter. compareTo orders by that number.
 */
package com.solnetro.base.apputil.camera;


import android.os.Bundle;

public class CaptionMedia implements Comparable<CaptionMedia> {

    /**
     * Next number to hand out; it starts at 0 and grows by one per new path.
     */
    public static int currentSequenceNumber;
    /**
     * Maps each file path to its assigned number; the key is the raw path string, so paths spelled
     * differently get different numbers.
     */
    public static Bundle sequenceNumberBundle = new Bundle();
    public String caption;
    public String filePath;
    public int sequenceNumber;

    public CaptionMedia(String filePath, String caption) {
        this.filePath = filePath;
        this.caption = caption;
        // Example: creating items for paths A, B, then A again gives numbers 0, 1, 0, so the
        // second A sorts alongside the first.
        if (sequenceNumberBundle.containsKey(filePath)) {
            this.sequenceNumber = sequenceNumberBundle.getInt(filePath);
            return;
        }
        int nextNumber = currentSequenceNumber;
        currentSequenceNumber = nextNumber + 1;
        this.sequenceNumber = nextNumber;
        sequenceNumberBundle.putInt(filePath, nextNumber);
    }

    @Override
    public int compareTo(CaptionMedia captionMedia) {
        if (captionMedia == null) {
            // A null argument yields this item's own number, so an item numbered 0 compares as
            // equal to null and higher numbers compare as greater.
            return this.sequenceNumber;
        }
        return Integer.compare(this.sequenceNumber, captionMedia.sequenceNumber);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("\nCaptionMedia{filePath='");
        builder.append(this.filePath);
        builder.append("', caption='");
        builder.append(this.caption);
        builder.append("', sequenceNumber=");
        return builder.append(this.sequenceNumber).append('}').toString();
    }
}
