/*
 * Stand-in for com.huawei.hms.location.entity.activity.DetectedActivity of Huawei HMS location,
 * which Maven Central does not serve: one detected activity type with its confidence (0-100).
 */
package com.huawei.hms.location.entity.activity;

public class DetectedActivity {
    private final int type;
    private final int confidence;

    public DetectedActivity(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    public int getType() {
        return type;
    }

    public int getConfidence() {
        return confidence;
    }
}
